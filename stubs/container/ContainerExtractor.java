// Stand-in for the ExoPlayer extractor (not served) that its one-format extractors factory makes.
package container;

import extraction.StreamExtractor;

public final class ContainerExtractor implements StreamExtractor {
}
