/*
 * Serves as a shared callback for three unrelated roles, picked by kind. The method a converts a
 * time to a value bounded by the stream description it wraps, which is how FrameSeekMap uses it
 * with kind 0. onActivityResult handles the result of the book-import file picker for kind 2 and,
 * for any other kind, the result of Google sign-in on the login screen.
 */
package h3;

import android.app.Dialog;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.sensor.LightSensorMonitor;
import app.ui.ToastUtils;
import a7.y_2;
import p4.l0_2;
import utils.AppUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.belmetro.read.page.book.import_.BaseImportBookActivity;
import com.belmetro.read.page.document.HandleFileContract;
import com.belmetro.read.page.login.LoginActivity;

import e3.p_2;

public final class MultiResultCallback implements e3.a.d, LightSensorMonitor.LightListener, ActivityResultCallback {

    public final int kind;
    public final Object target;

    /**
     * The target must match the kind: a p_2 for a, a BaseImportBookActivity for kind 2, and a
     * LoginActivity for the other kinds of onActivityResult.
     */
    public MultiResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long a(long time) {
        p_2 streamInfo = (p_2) target;
        // time / 1,000,000 times e is passed with bounds 0 and j - 1, e.g. e = 44100 and time =
        // 2,000,000 give 88200 before bounding.
        return l0_2.j((streamInfo.e * time) / 1000000, 0, streamInfo.j - 1);
    }

    @Override
    public final void onActivityResult(Object obj) {
        Unit unit = null;
        switch (kind) {
            case 2:
                BaseImportBookActivity baseImportBookActivity = (BaseImportBookActivity) target;
                HandleFileContract.Result result = (HandleFileContract.Result) obj;
                Intrinsics.checkNotNullParameter(baseImportBookActivity, "this$0");
                Uri uri = result.uri;
                // A chosen URI is saved and reported as TRUE; when the URI is null or no callback
                // is set, control falls to the FALSE report below.
                if (uri != null) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    AppUtils.saveImportUri(uri.toString());
                    Function1<Boolean, Unit> function1 = baseImportBookActivity.fileSelectedCallback;
                    if (function1 != null) {
                        function1.invoke(Boolean.TRUE);
                        unit = Unit.INSTANCE;
                    }
                    if (unit != null) {
                        return;
                    }
                }
                // Runs with a null URI and also with a non-null one when the callback is unset, in
                // which case it is unset here too and nothing happens.
                Function1<Boolean, Unit> function12 = baseImportBookActivity.fileSelectedCallback;
                if (function12 != null) {
                    function12.invoke(Boolean.FALSE);
                    Unit unit2 = Unit.INSTANCE;
                    return;
                }
                return;
            default:
                LoginActivity loginActivity = (LoginActivity) target;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Any result code other than RESULT_OK (-1) shows a toast with the code appended
                // and closes the login dialog.
                if (activityResult.getResultCode() != -1) {
                    ToastUtils.showToast(loginActivity, loginActivity.getString(2131821273) + activityResult.getResultCode());
                    Dialog dialog = loginActivity.loginDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    } else {
                        // Dismissing needs loginDialog set; if it was never assigned this throws
                        // instead.
                        Intrinsics.throwUninitializedPropertyAccessException("loginDialog");
                        throw null;
                    }
                }
                y_2 task = com.google.android.gms.auth.api.signin.a.a(activityResult.getData());
                try {
                    // k throws u5.b_2 on a failed sign-in, handled below; on success the account's
                    // c field must be non-null before it is passed to signInWithGoogle.
                    Object account = task.k(u5.b_2.class);
                    Intrinsics.checkNotNull(account);
                    String str = ((GoogleSignInAccount) account).c;
                    Intrinsics.checkNotNull(str);
                    loginActivity.signInWithGoogle(str);
                    return;
                } catch (u5.b_2 e) {
                    // String.valueOf turns a null message into the text "null" instead of failing.
                    ToastUtils.showToast(loginActivity, String.valueOf(e.getMessage()));
                    Dialog dialog2 = loginActivity.loginDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loginDialog");
                        throw null;
                    }
                }
        }
    }

}
