// Stand-in for Google Play services' Tasks API as Firebase's API calls answer it: a finished task
// whose failure listeners may run on an executor, and that chains the next task (continueWithTask,
// run whether it succeeded or failed).
package tasks;

import java.util.concurrent.Executor;

public final class FirebaseTask<T> extends Task<T> {
    public FirebaseTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public FirebaseTask<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        if (exception != null) executor.execute(() -> listener.onFailure(exception));
        return this;
    }

    public Task<?> continueWithTask(Converter converter) {
        try {
            return (Task<?>) converter.convert(this);
        } catch (Exception e) {
            return Task.forException(e);
        }
    }
}
