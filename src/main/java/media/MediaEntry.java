package media;

import android.net.Uri;
import android.os.Bundle;

import player.BundleValue;

/** A media item; RequestInfo is what its request was made with (uri, search query, extras). */
public final class MediaEntry {
    private MediaEntry() {
    }

    public static final class RequestInfo implements BundleValue {
        public final Uri uri;
        public final String query;
        public final Bundle extras;

        public RequestInfo(Builder builder) {
            this.uri = builder.uri;
            this.query = builder.query;
            this.extras = builder.extras;
        }

        /** The bundle key of field n (n in base 36). */
        public static String keyFor(int field) {
            return Integer.toString(field, 36);
        }

        public static final class Builder {
            public Uri uri;
            public String query;
            public Bundle extras;
        }
    }
}
