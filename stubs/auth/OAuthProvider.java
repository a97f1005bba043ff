// Stand-in for Firebase Authentication's OAuthProvider (under the tree's package auth): a generic
// OAuth provider by its id.
package auth;

public final class OAuthProvider {
    private final String providerId;

    public OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }
}
