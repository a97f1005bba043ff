/*
 * Bundles several single-method callbacks into one class. The constructor stores a kind code in a
 * and a target in b, and each interface method casts b to the type it needs, so the creator must
 * pair the target with the interface it will be called through. Only onActivityResult reads the
 * kind: code 5 handles a login result for a MineFragment, and any other code treats b as an
 * RssSourceActivity importing RSS sources from a picked file. The other callbacks act on b
 * directly: reporting a sign-in failure, filtering methods by a set of names, routing file-watch
 * events and beginning a database transaction, while invoke ignores b and acts on its argument.
 */
package androidx.room;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.log2.VipUtils;
import app.ui.DialogUtils;
import app.ui.ToastUtils;
import app.ui.UriExtensionsKt;

import cn.hutool.core.io.watch.WatchAction;
import cn.hutool.core.io.watch.WatchKind;
import cn.hutool.core.io.watch.Watcher;
import cn.hutool.core.lang.Filter;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.belmetro.read.page.association.ImportRssSourceDialog;
import com.belmetro.read.page.document.HandleFileContract;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.page.rss.source.manage.RssSourceActivity;
import com.belmetro.read.sql.AppDatabaseKt;
import com.belmetro.read.sql.entities.User;

import errors.UiException;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.util.HashSet;

import util.Listeners;

import tasks.OnFailureListener;

import y2.b_2;

public final class s0_2 implements Function, WatchAction, Filter, OnFailureListener, Listeners.Event, ActivityResultCallback {

    /**
     * Kind code set by the creator and read only by onActivityResult, where 5 selects the login
     * branch and every other value the file-import branch.
     */
    public final int a;

    /**
     * Target of the callback; its runtime type must match the interface method that is called, or
     * the cast there throws ClassCastException.
     */
    public final Object b;

    public s0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // The exception is wrapped in a UiException with code 2 and passed through IdpResponse.h,
        // and that result goes, with 0, to the kickoff activity's I1.
        KickoffActivity kickoffActivity = (KickoffActivity) this.b;
        kickoffActivity.I1(0, IdpResponse.h(new UiException(2, exc)));
    }

    /**
     * Uses neither field; the argument itself must be a b_2, on which z0 is called.
     */
    @Override
    public final void invoke(Object obj) {
        ((b_2) obj).z0();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.a) {
            case 5:
                MineFragment mineFragment = (MineFragment) this.b;
                ActivityResult it = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK, so a cancelled or failed result leaves both the header
                // and the current user untouched.
                if (it.getResultCode() == -1) {
                    User user = null;
                    // has() may give null, false or true, and comparing with Boolean.TRUE avoids
                    // unboxing a null; when a user exists, the first entry of getGetUser() is
                    // taken.
                    if (Intrinsics.areEqual(AppDatabaseKt.getAppDb().getUserDao().has(), Boolean.TRUE)) {
                        user = (User) AppDatabaseKt.getAppDb().getUserDao().getGetUser().get(0);
                    }
                    // The header shows the user the login stored.
                    mineFragment.updateUserInfo(user);
                    // Receives the same value as the header, so with no stored user the current
                    // user is set to null.
                    VipUtils.INSTANCE.setCurrentUser(user);
                    return;
                }
                return;
            default:
                // Every kind other than 5 lands here, so b must then be an RssSourceActivity and
                // obj a HandleFileContract.Result.
                RssSourceActivity rssSourceActivity = (RssSourceActivity) this.b;
                HandleFileContract.Result result = (HandleFileContract.Result) obj;
                Object value;
                Object outcome;
                // Reading the file and opening the dialog sit in a try that turns any throwable,
                // such as a read error from readText, into a failure value instead of letting it
                // escape the callback.
                try {
                    Uri uri = result.uri;
                    // A null uri means no file was picked; it yields a success holding null and
                    // shows nothing.
                    if (uri != null) {
                        String text = UriExtensionsKt.readText(rssSourceActivity, uri);
                        // The file's full text is handed to the import dialog as one string.
                        DialogUtils.showDialog(rssSourceActivity, new ImportRssSourceDialog(text, false));
                        value = kotlin.Unit.INSTANCE;
                    } else {
                        value = null;
                    }
                    outcome = lang.Result.constructor_impl(value);
                } catch (Throwable th) {
                    outcome = lang.Result.constructor_impl(kotlin.ResultKt.createFailure(th));
                }
                // Only a failure gives a non-null throwable, shown as a toast prefixed with
                // readTextError:; success ends silently.
                Throwable exceptionOrNull = lang.Result.exceptionOrNull_impl(outcome);
                if (exceptionOrNull != null) {
                    ToastUtils.showToast(rssSourceActivity, "readTextError:" + exceptionOrNull.getLocalizedMessage());
                    return;
                }
                return;
        }
    }

    /**
     * b must be a HashSet of method names; matching is exact and case-sensitive.
     */
    @Override
    public final boolean accept(Object obj) {
        // ReflectUtil.getPublicMethods' filter: methods whose names are not excluded.
        return !((HashSet) this.b).contains(((Method) obj).getName());
    }

    /**
     * Kinds are compared by identity against the WatchKind values, and an event of any other kind
     * is dropped without calling the watcher.
     */
    @Override // cn.hutool.core.io.watch.WatchAction
    public final void doAction(WatchEvent watchEvent, Path path) {
        // WatchServer's dispatch of an event to the watcher by its kind.
        Watcher watcher = (Watcher) this.b;
        WatchEvent.Kind kind = watchEvent.kind();
        if (kind == WatchKind.CREATE.getValue()) {
            watcher.onCreate(watchEvent, path);
        } else if (kind == WatchKind.MODIFY.getValue()) {
            watcher.onModify(watchEvent, path);
        } else if (kind == WatchKind.DELETE.getValue()) {
            watcher.onDelete(watchEvent, path);
        } else if (kind == WatchKind.OVERFLOW.getValue()) {
            watcher.onOverflow(watchEvent, path);
        }
    }

    /**
     * obj is ignored and b must be the RoomDatabase; null is returned because only the side effect
     * matters.
     */
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // The database's transaction begun on the auto-closer's connection.
        ((RoomDatabase) this.b).beginTransaction();
        return null;
    }
}
