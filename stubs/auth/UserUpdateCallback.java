// Stand-in for Firebase Authentication's internal callback of a user update: a(user) makes the
// updated user the auth's current user.
package auth;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class UserUpdateCallback {
    private final FirebaseAuth auth;

    public UserUpdateCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void a(FirebaseUser user) {
        auth.updateCurrentUser(user);
    }
}
