// Stand-in for Google Play services' Tasks API: told the result of a task that succeeded.
package tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
