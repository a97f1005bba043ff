// Stand-in for Firebase Authentication's internal API client (short name pk_2): a(call) runs the
// call and answers with its outcome as a finished task.
package com.google.android.gms.internal.firebase_auth_api;

import tasks.FirebaseTask;

public final class pk_2 {
    public FirebaseTask a(mk_2 call) {
        try {
            return new FirebaseTask<>(call.run(), null);
        } catch (Exception e) {
            return new FirebaseTask<>(null, e);
        }
    }
}
