package media;

import android.os.Bundle;

import player.BundleValue;

/** A user or overall rating of a media item: its kind (field 0) and the values of that kind. */
public final class RatingValue implements BundleValue {
    public static final BundleValue.Creator FACTORY = bundle -> new RatingValue(bundle.getInt(Integer.toString(0, 36), -1), new Bundle(bundle));

    public final int type;
    public final Bundle values;

    public RatingValue(int type, Bundle values) {
        this.type = type;
        this.values = values;
    }
}
