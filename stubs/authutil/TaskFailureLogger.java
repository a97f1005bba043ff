// Stand-in for FirebaseUI's TaskFailureLogger: logs a task's failure under a tag with a message.
package authutil;

import android.util.Log;

import tasks.OnFailureListener;

public final class TaskFailureLogger implements OnFailureListener {
    private final String tag;
    private final String message;

    public TaskFailureLogger(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w(tag, message, e);
    }
}
