/*
 * Re-exports Listeners.Event under ListenerGroup and adds no methods of its own.
 */
package util;

public final class ListenerGroup {
    public interface Event<T> extends Listeners.Event<T> {
    }
}
