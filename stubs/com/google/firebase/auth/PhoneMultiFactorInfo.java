// Stand-in for Firebase Authentication's PhoneMultiFactorInfo: written to a Parcel as safe-parcel fields (1 uid, 2 name, 3 enrolment time, 4 number),
// read back by the tree's auth.PhoneMultiFactorInfoCreator.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Firebase's PhoneMultiFactorInfo extends MultiFactorInfo. This stub implements Parcelable
 * directly, so it has no factor-id or other MultiFactorInfo methods.
 */
public final class PhoneMultiFactorInfo implements Parcelable {
    public static final Parcelable.Creator<PhoneMultiFactorInfo> CREATOR = new auth.PhoneMultiFactorInfoCreator();

    public final String uid;
    public final String displayName;
    public final String phoneNumber;
    public final long enrollmentTimestamp;

    public PhoneMultiFactorInfo(String uid, String displayName, String phoneNumber, long enrollmentTimestamp) {
        this.uid = uid;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.enrollmentTimestamp = enrollmentTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = y5.b.begin(parcel);
        y5.b.string(parcel, 1, uid);
        y5.b.string(parcel, 2, displayName);
        y5.b.longValue(parcel, 3, enrollmentTimestamp);
        y5.b.string(parcel, 4, phoneNumber);
        y5.b.end(parcel, start);
    }
}
