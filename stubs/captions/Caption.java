// Stand-in for ExoPlayer's Cue (not served): a subtitle cue's text or bitmap and its placement,
// rebuilt from a Bundle field by field (keyFor(i) is field i's key).
package captions;

import android.graphics.Bitmap;
import android.text.Layout;

import player.BundleValue;

public final class Caption implements BundleValue {
    public static final Caption EMPTY = new Builder().build();

    public final Builder values;

    private Caption(Builder values) {
        this.values = values;
    }

    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }

    public static final class Builder {
        public CharSequence text;
        public Layout.Alignment textAlignment;
        public Layout.Alignment multiRowAlignment;
        public Bitmap bitmap;
        public float line = -3.4028235E38f;
        public int lineType = Integer.MIN_VALUE;
        public int lineAnchor = Integer.MIN_VALUE;
        public float position = -3.4028235E38f;
        public int positionAnchor = Integer.MIN_VALUE;
        public float textSize = -3.4028235E38f;
        public int textSizeType = Integer.MIN_VALUE;
        public float size = -3.4028235E38f;
        public float bitmapHeight = -3.4028235E38f;
        public int windowColor = -16777216;
        public boolean windowColorSet;
        public int verticalType = Integer.MIN_VALUE;
        public float shearDegrees;

        /**
         * Unlike ExoPlayer's build, which needs exactly one of text and bitmap and copies the
         * fields, this accepts any mix and shares this builder.
         */
        public Caption build() {
            return new Caption(this);
        }
    }
}
