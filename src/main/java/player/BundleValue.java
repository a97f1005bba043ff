package player;

import android.os.Bundle;

/** A value that can be rebuilt from a Bundle. */
public interface BundleValue {
    interface Creator {
        BundleValue fromBundle(Bundle bundle);
    }
}
