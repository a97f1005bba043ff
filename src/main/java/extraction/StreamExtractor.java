package extraction;

/** Reads one container format's samples out of a stream. */
public interface StreamExtractor {
}
