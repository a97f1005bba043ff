// Stand-in for ExoPlayer's renderer event dispatcher (AudioRendererEventListener/VideoRendererEventListener
// .EventDispatcher; not served): the listener it tells, on its handler, that a decoder was released.
package events;

public final class RendererEvents {
    public interface Listener {
        void onDecoderReleased(String decoderName);
    }

    public final Listener listener;

    public RendererEvents(Listener listener) {
        this.listener = listener;
    }
}
