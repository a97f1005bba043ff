// Stand-in for Firebase Authentication's UserProfileChangeRequest: written to a Parcel as safe-parcel fields (ids 2 to 5 in constructor order),
// read back by the tree's auth.UserProfileChangeRequestCreator.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Firebase builds this request with UserProfileChangeRequest.Builder and reads it through getters.
 * This stub instead has a public constructor and public final fields.
 */
public final class UserProfileChangeRequest implements Parcelable {
    public static final Parcelable.Creator<UserProfileChangeRequest> CREATOR = new auth.UserProfileChangeRequestCreator();

    public final String displayName;
    public final String photoUri;
    public final boolean removeDisplayName;
    public final boolean removePhotoUri;

    public UserProfileChangeRequest(String displayName, String photoUri, boolean removeDisplayName, boolean removePhotoUri) {
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.removeDisplayName = removeDisplayName;
        this.removePhotoUri = removePhotoUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = y5.b.begin(parcel);
        y5.b.string(parcel, 2, displayName);
        y5.b.string(parcel, 3, photoUri);
        y5.b.bool(parcel, 4, removeDisplayName);
        y5.b.bool(parcel, 5, removePhotoUri);
        y5.b.end(parcel, start);
    }
}
