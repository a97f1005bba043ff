package extraction;

import android.net.Uri;

import java.util.Map;

/** Gives the extractors to try on a stream, given its uri and response headers. */
public interface ExtractorProvider {
    StreamExtractor[] getExtractors(Uri uri, Map map);
}
