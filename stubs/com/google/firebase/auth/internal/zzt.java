// Stand-in for Firebase Authentication's internal user info (short name zzt): c the display name,
// d the photo URL, f the e-mail address.
package com.google.firebase.auth.internal;

public final class zzt {
    public String c;
    public String d;
    public String f;

    public zzt(String displayName, String photoUrl, String email) {
        this.c = displayName;
        this.d = photoUrl;
        this.f = email;
    }
}
