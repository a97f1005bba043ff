package app.reflect;

/** A mutable cell that a block can share with its caller. */
public final class ObjectRef<T> {
    public T element;
}
