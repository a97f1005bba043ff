// Stand-in for ExoPlayer's event payloads (not served): what a player event carries to its listeners.
package payload;

public class EventPayload {
}
