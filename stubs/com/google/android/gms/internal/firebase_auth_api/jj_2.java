// Stand-in for Firebase Authentication's internal update-profile call (short name jj_2): sets or
// clears the user's display name and photo as the request says, then tells the callback.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzx;

public final class jj_2 extends mk_2 {
    private final UserProfileChangeRequest request;

    public jj_2(UserProfileChangeRequest request) {
        this.request = request;
    }

    @Override
    public Object run() {
        zzx target = (zzx) user;
        if (request.removeDisplayName) target.b.c = null;
        else if (request.displayName != null) target.b.c = request.displayName;
        if (request.removePhotoUri) target.b.d = null;
        else if (request.photoUri != null) target.b.d = request.photoUri;
        if (f != null) f.a(target);
        return null;
    }
}
