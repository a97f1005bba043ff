// Stand-in for Google Play services' API client base (under its short name r5.a): e() gives the
// intent of the sign-in screen that the client opens.
package r5;

import android.content.Intent;

public abstract class a {
    public abstract Intent e();
}
