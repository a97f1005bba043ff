// Stand-in for Google Play services' Tasks API as Firebase Authentication uses it: a sign-in's
// result as a task that has it.
package tasks;

import com.google.firebase.auth.AuthResult;

public final class AuthConverter {
    private AuthConverter() {
    }

    public static Task<AuthResult> fromResult(AuthResult result) {
        return Tasks.forResult(result);
    }
}
