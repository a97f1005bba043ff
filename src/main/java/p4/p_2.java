package p4;

public final class p_2 {
    public interface a<T> extends util.Listeners.Event<T> {
    }
}
