// Stand-in for Google Play services' Tasks API (Tasks): a task that already has its result.
package tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return Task.forResult(result);
    }
}
