/*
 * A callback with one method that receives one item of type T.
 */
package util;

public interface ItemConsumer<T> {
    void accept(T item);
}
