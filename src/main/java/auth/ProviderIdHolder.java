package auth;

import androidx.annotation.NonNull;

/** Holds a provider id. */

public interface ProviderIdHolder {
    /**
     * Never null under the annotation's contract.
     */
    @NonNull
    String getProviderId();
}
