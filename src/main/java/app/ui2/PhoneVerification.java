/*
 * Value type holding a phone number, its credential and whether verification happened
 * automatically; equality, hashing and text all use these three fields.
 */
package app.ui2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.firebase.auth.PhoneAuthCredential;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class PhoneVerification {

    public final PhoneAuthCredential credential;
    public final boolean autoVerified;
    public final String phoneNumber;

    // phoneNumber and credential must not be null, because equals and hashCode call methods on
    // them without checks.
    public PhoneVerification(@NonNull String phoneNumber, @NonNull PhoneAuthCredential credential, boolean autoVerified) {
        this.phoneNumber = phoneNumber;
        this.credential = credential;
        this.autoVerified = autoVerified;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses an exact class comparison instead of instanceof, so only PhoneVerification objects
        // compare equal.
        if (o == null || PhoneVerification.class != o.getClass()) {
            return false;
        }
        PhoneVerification thatSource = (PhoneVerification) o;
        return this.autoVerified != thatSource.autoVerified
            || !phoneNumber.equals(thatSource.phoneNumber)
            || !credential.equals(thatSource.credential)
            ? false : true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in equals order with factor 31 and int wraparound. A number hash h,
        // credential hash c and a true flag give (31*h + c)*31 + 1.
        int counter = phoneNumber.hashCode();
        counter = 31 * counter + credential.hashCode();
        counter = 31 * counter + (autoVerified ? 1 : 0);
        return counter;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PhoneVerification{mNumber='");
        sb.append(phoneNumber).append('\'').append(", mCredential=");
        sb.append(credential);
        sb.append(", mIsAutoVerified=");
        return sb.append(autoVerified).append('}').toString();
    }
}
