/*
 * Runs after a sign-in task and fills gaps in the signed-in user's profile from the identity
 * provider's data. When the user already has both a display name and a photo URI, the same
 * AuthResult is returned at once as a completed task. Otherwise it builds a
 * UserProfileChangeRequest from whichever values are available and submits it through
 * FirebaseAuth's internal API. Failures of that update are logged, and the returned task continues
 * with g_2 built around the original AuthResult.
 */
package app.auth;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import auth.UserUpdateCallback;

import authutil.TaskFailureLogger;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.internal.firebase_auth_api.jj_2;
import com.google.android.gms.internal.firebase_auth_api.mk_2;
import com.google.android.gms.internal.firebase_auth_api.pk_2;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzx;

import tasks.Continuation;
import tasks.FirebaseTask;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.Tasks;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ProfileMergeContinuation implements Continuation {
    public final IdpResponse idpResponse;

    public ProfileMergeContinuation(IdpResponse idpResponse) {
        this.idpResponse = idpResponse;
    }

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        AuthResult authResult = (AuthResult) task.getResult();
        zzx user = authResult.z();

        String providerDisplayName = user.b.c;
        Uri providerPhotoUri = user.d0();

        // 用身份提供者的资料补全缺失的显示名和头像
        if (TextUtils.isEmpty(providerDisplayName) || providerPhotoUri == null) {
            User idpUser = this.idpResponse.a;

            // Each field is taken from the IdP user only when the account's own value is missing;
            // an existing value is kept and sent again unchanged.
            if (TextUtils.isEmpty(providerDisplayName)) {
                providerDisplayName = idpUser.getName();
            }
            if (providerPhotoUri == null) {
                providerPhotoUri = idpUser.getPhotoUri();
            }

            // Example: account name empty, IdP name "Ann", photo present. The name becomes "Ann",
            // both flags are false, and the request carries "Ann" and the existing photo string. A
            // flag is true only when the value is still null after both sources were tried.
            boolean clearDisplayName = providerDisplayName == null;
            boolean clearPhotoUri = providerPhotoUri == null;

            UserProfileChangeRequest request = new UserProfileChangeRequest(
                    clearDisplayName ? null : providerDisplayName,
                    clearPhotoUri ? null : providerPhotoUri.toString(),
                    clearDisplayName,
                    clearPhotoUri
            );

            FirebaseAuth auth = FirebaseAuth.getInstance(user.j0());
            pk_2 api = auth.e_4;
            UserUpdateCallback callback = new UserUpdateCallback(auth);
            // The call is given auth.a_4, the user and the callback, with f also set to the
            // callback, before api.a submits it and returns the update task.
            mk_2 call = new jj_2(request);
            call.d(auth.a_4);
            call.e(user);
            call.c(callback);
            call.f = callback;
            FirebaseTask updateTask = api.a(call);
            TaskFailureLogger failureLogger = new TaskFailureLogger("ProfileMerger", "Error updating profile");
            // This listener only logs under the tag "ProfileMerger"; it does not replace the task
            // that is continued below.
            updateTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureLogger);
            return updateTask.continueWithTask(new androidx.camera.core.internal.g_2(authResult));
        }

        return Tasks.forResult(authResult);
    }
}
