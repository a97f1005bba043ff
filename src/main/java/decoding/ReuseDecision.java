package decoding;

/** Whether a decoder could be kept for a new format. */
public final class ReuseDecision {
}
