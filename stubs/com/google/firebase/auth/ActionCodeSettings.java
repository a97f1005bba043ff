// Stand-in for Firebase Authentication's ActionCodeSettings: written to a Parcel as safe-parcel fields (ids 1 to 10 in constructor order),
// read back by the tree's auth.ActionCodeSettingsCreator.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Firebase makes these settings only through ActionCodeSettings.newBuilder(). This stub instead
 * has a public constructor taking all ten values in field-id order and exposes them as public
 * final fields.
 */
public final class ActionCodeSettings implements Parcelable {
    public static final Parcelable.Creator<ActionCodeSettings> CREATOR = new auth.ActionCodeSettingsCreator();

    public final String url;
    public final String iosBundleId;
    public final String iosAppStoreId;
    public final String androidPackageName;
    public final boolean androidInstallApp;
    public final String androidMinimumVersion;
    public final boolean handleCodeInApp;
    public final String locale;
    public final int requestType;
    public final String dynamicLinkDomain;

    public ActionCodeSettings(String url, String iosBundleId, String iosAppStoreId, String androidPackageName,
                              boolean androidInstallApp, String androidMinimumVersion, boolean handleCodeInApp,
                              String locale, int requestType, String dynamicLinkDomain) {
        this.url = url;
        this.iosBundleId = iosBundleId;
        this.iosAppStoreId = iosAppStoreId;
        this.androidPackageName = androidPackageName;
        this.androidInstallApp = androidInstallApp;
        this.androidMinimumVersion = androidMinimumVersion;
        this.handleCodeInApp = handleCodeInApp;
        this.locale = locale;
        this.requestType = requestType;
        this.dynamicLinkDomain = dynamicLinkDomain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = y5.b.begin(parcel);
        y5.b.string(parcel, 1, url);
        y5.b.string(parcel, 2, iosBundleId);
        y5.b.string(parcel, 3, iosAppStoreId);
        y5.b.string(parcel, 4, androidPackageName);
        y5.b.bool(parcel, 5, androidInstallApp);
        y5.b.string(parcel, 6, androidMinimumVersion);
        y5.b.bool(parcel, 7, handleCodeInApp);
        y5.b.string(parcel, 8, locale);
        y5.b.integer(parcel, 9, requestType);
        y5.b.string(parcel, 10, dynamicLinkDomain);
        y5.b.end(parcel, start);
    }
}
