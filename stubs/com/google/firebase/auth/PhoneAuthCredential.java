// Stand-in for Firebase Authentication's PhoneAuthCredential: written to a Parcel as safe-parcel fields (ids 1 to 7 in constructor order),
// read back by the tree's auth.PhoneAuthCredentialCreator.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Firebase gives this credential through PhoneAuthProvider.getCredential. This stub instead has a
 * public seven-argument constructor and public fields.
 */
public final class PhoneAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new auth.PhoneAuthCredentialCreator();

    public final String verificationId;
    public final String smsCode;
    public final boolean hasProof;
    public final String phoneNumber;
    public final boolean autoCreate;
    public final String proof;
    public final String pendingCredential;

    public PhoneAuthCredential(String verificationId, String smsCode, boolean hasProof, String phoneNumber,
                               boolean autoCreate, String proof, String pendingCredential) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
        this.hasProof = hasProof;
        this.phoneNumber = phoneNumber;
        this.autoCreate = autoCreate;
        this.proof = proof;
        this.pendingCredential = pendingCredential;
    }

    @Override
    public String getProvider() {
        return "phone";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = y5.b.begin(parcel);
        y5.b.string(parcel, 1, verificationId);
        y5.b.string(parcel, 2, smsCode);
        y5.b.bool(parcel, 3, hasProof);
        y5.b.string(parcel, 4, phoneNumber);
        y5.b.bool(parcel, 5, autoCreate);
        y5.b.string(parcel, 6, proof);
        y5.b.string(parcel, 7, pendingCredential);
        y5.b.end(parcel, start);
    }
}
