// Stand-in for FirebaseUI's ProviderUtils: the sign-in methods registered for an e-mail address, as
// Firebase Authentication answers them.
package authutil;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.firebase.auth.FirebaseAuth;
import java.util.List;
import tasks.Task;

public final class ProviderUtils {
    private ProviderUtils() {
    }

    public static Task<List<String>> fetchSortedProviders(FirebaseAuth auth, FlowParameters params, String email) {
        return Task.forResult(auth.fetchSignInMethodsForEmail(email));
    }
}
