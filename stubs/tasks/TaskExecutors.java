// Stand-in for Google Play services' Tasks API (TaskExecutors): MAIN_THREAD runs on the main looper.
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = Task::post;

    private TaskExecutors() {
    }
}
