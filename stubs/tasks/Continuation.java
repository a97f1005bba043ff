// Stand-in for Google Play services' Tasks API: makes a value (or the next task) from a finished task.
package tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
