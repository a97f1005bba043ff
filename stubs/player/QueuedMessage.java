// Stand-in for ExoPlayer's PlayerMessage (not served): a message for a target, marked processed once
// delivered.
package player;

public class QueuedMessage {
    public interface Target {
        void handle(int type, Object payload) throws PlayerException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean processed;

    public QueuedMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean delivered) {
        processed = true;
        notifyAll();
    }
}
