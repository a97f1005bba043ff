package streams;

import extraction.StreamExtractor;

/** The extractor of a stream holding a single elementary stream. */
public final class SingleStreamExtractor implements StreamExtractor {
}
