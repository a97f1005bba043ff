package selection;

import android.os.Bundle;

import player.BundleValue;

/** Chooses the tracks to play; Settings are the user's choices, as stored in a Bundle. */
public final class TrackChooser {
    public static final class Settings implements BundleValue {
        public static final Settings DEFAULT = new Settings(new Builder(Bundle.EMPTY));

        public final Bundle values;

        public Settings(Builder builder) {
            this.values = builder.values;
        }

        public static final class Builder {
            final Bundle values;

            public Builder(Bundle bundle) {
                this.values = new Bundle(bundle);
            }
        }
    }
}
