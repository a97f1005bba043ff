package util;

/** The callback a listener set hands each of its listeners. */
public final class Listeners {
    public interface Event<T> {
        void invoke(T listener);
    }
}
