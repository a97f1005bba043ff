/*
 * Checks that a text was signed with the private key matching an embedded RSA public key. verify
 * rejects empty input, decodes the key and the Base64 signature, and runs a SHA1withRSA check over
 * the text's bytes. Bad signature data yields false, while a malformed key surfaces as IOException
 * and a missing algorithm as RuntimeException.
 */
package app.verify;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {
      // RSA public key (X.509, Base64) that signatures are checked against
      static final String licence = "MIIBIjANBgkqhkiG9w0VXZVBNTUTJC9GEXXDKvJWMBJQpqMRkDXdCK5fSdFohffhxtja2nWWz/GDnH1S5oUpl/K2DN11pM/73YCMJDLfPMENtMIfH3NvNAeu1Ld/nEnL+UDi5bgTsZclG7iGpdVe+MBZ8IMjEb9HmMQbYQy7fIL3J7T2jY6w7SqP0FkxgJ7QlkAQGnfhl5lhS+vMP2Td1Gin8qanKeoJvRjtMRFss38PgWqxjYO8EFT39WWikTjNDuSAyLAYRLhy6zjZMe9F/QJd5BxMweThkwXd+M6XBc43e6B4IppaGtnWEE0dFwVv0hazm05UHaKkSu5mDsTpEeOTyfyH5Tkvg1dPICH0Xf7wUGV0rX/pLNOqG7gIeMEQcgVGWUJY";

    static public boolean verify(String text, String signedText) throws IOException {
        // A null or empty text or signature returns false before any key work is done.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(licence) || TextUtils.isEmpty(signedText))
            return false;
        final PublicKey publicKey;
        boolean isVerified = false;
        try {
            final byte[] decoded = Base64.decode( licence, Base64.DEFAULT);
            // The key is rebuilt on every call and decoded as an X.509 SubjectPublicKeyInfo, so a
            // key in any other format fails with InvalidKeySpecException.
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            // Because the key is a constant, this IOException means the embedded key cannot be
            // used, whatever the caller passed in.
            throw new IOException("Invalid key specification: " + e);
        }
        byte[] signature;
        try {
            // Android's Base64.decode throws IllegalArgumentException on malformed input, which is
            // reported as an unverified signature rather than as an error.
            signature = Base64.decode( signedText, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {

            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // getBytes uses the platform default charset, so the signer must have signed that same
            // byte encoding of the text.
            sig.update(text.getBytes());
            if (sig.verify(signature)) {
                isVerified = true;
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            // Key or signature format problems at this stage count as a failed check rather than
            // an exception.
            return false;
        } catch (SignatureException e) {
            return false;
        }
        return isVerified;

    }

}
