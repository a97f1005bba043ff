// Stand-in for Google Play services' Tasks API: told when a task has its outcome.
package tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
