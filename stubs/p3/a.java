// Stand-in for the ExoPlayer extractor (not served) that its one-format factory u_2 makes.
package p3;

import extraction.StreamExtractor;

public final class a implements StreamExtractor {
}
