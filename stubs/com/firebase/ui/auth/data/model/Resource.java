// Stand-in for FirebaseUI's Resource: the outcome a sign-in handler reports, a value or a failure.
package com.firebase.ui.auth.data.model;

public final class Resource<T> {
    private final T value;
    private final Exception exception;

    private Resource(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(value, null);
    }

    public static <T> Resource<T> forFailure(Exception exception) {
        return new Resource<>(null, exception);
    }

    public T getValue() {
        return value;
    }

    /** SUCCESS with a value, FAILURE with an exception. */
    public State getState() {
        return exception != null ? State.FAILURE : State.SUCCESS;
    }

    public Exception getException() {
        return exception;
    }
}
