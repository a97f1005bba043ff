// Stand-in for Google Play services' Tasks API (Task, under the tree's package name `tasks`): a
// task that holds its outcome; listeners added to it are told on the main thread, as the service
// does it, once the outcome is set.
package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> implements ConvertContext {
    T result;
    Exception exception;

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.result = result;
        return task;
    }

    public static <T> Task<T> forException(Exception exception) {
        Task<T> task = new Task<>();
        task.exception = exception;
        return task;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        post(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (exception == null) post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) post(() -> listener.onFailure(exception));
        return this;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
