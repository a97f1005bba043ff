package androidx.room;

import a7.e;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.log2.VipUtils;
import app.ui.DialogUtils;
import app.ui.ToastUtils;
import app.ui.UriUtils;

import cn.hutool.core.io.watch.WatchAction;
import cn.hutool.core.io.watch.WatchServer;
import cn.hutool.core.io.watch.Watcher;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.util.ReflectUtil;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.internal.ads.ky;
import com.belmetro.read.page.association.ImportRssSourceDialog;
import com.belmetro.read.page.document.HandleFileContract;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.page.rss.source.manage.RssSourceActivity;
import com.belmetro.read.sql.AppDatabaseKt;
import com.belmetro.read.sql.entities.User;

import d2.c_2;

import app.reflect.l_2;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.util.HashSet;

import p4.p_2;

import y2.b_2;

/**
 * One adapter type serves several callback interfaces. Field b is the captured target, and each
 * method casts it to the type it expects, so an instance must only be used through the interface
 * that matches b. Only onActivityResult reads a.
 */
public final class s0_2 implements Function, WatchAction, Filter, e, p_2.a, ActivityResultCallback {

    public final int a;

    public final Object b;

    public s0_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final void e(Exception exc) {
        // Reports the failure with result code 0 (Activity.RESULT_CANCELED) and a response built
        // around the given exception.
        KickoffActivity kickoffActivity = (KickoffActivity) this.b;
        kickoffActivity.I1(0, IdpResponse.h(new c_2(2, exc)));
    }

    @Override
    public final void invoke(Object obj) {
        ((b_2) obj).z0();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.a) {
            // Kind 5 treats b as MineFragment and the result as an ActivityResult.
            case 5:
                MineFragment mineFragment = (MineFragment) this.b;
                ActivityResult it = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. Any other code leaves user info and
                // VipUtils.currentUser unchanged.
                if (it.getResultCode() == -1) {
                    mineFragment.updateUserInfo(null);
                    // This stays null unless the user DAO reports a stored user, so currentUser is
                    // cleared when none exists. If one does, the first row is taken.
                    User user = null;
                    if (l_2.a(AppDatabaseKt.getAppDb().getUserDao().has(), Boolean.TRUE)) {
                        user = (User) AppDatabaseKt.getAppDb().getUserDao().getGetUser().get(0);
                    }
                    VipUtils.currentUser = user;
                    return;
                }
                return;
            // Every kind other than 5 treats b as RssSourceActivity and the result as a
            // HandleFileContract.Result.
            default:
                RssSourceActivity rssSourceActivity = (RssSourceActivity) this.b;
                HandleFileContract.Result result = (HandleFileContract.Result) obj;
                Object value;
                Object outcome;
                try {
                    Uri uri = result.uri;
                    // A null uri shows no dialog and reports no error. It ends as a successful
                    // outcome holding null.
                    if (uri != null) {
                        String text = UriUtils.readText(rssSourceActivity, uri);
                        DialogUtils.showDialog(rssSourceActivity, new ImportRssSourceDialog(text, false));
                        value = kotlin.Unit.INSTANCE;
                    } else {
                        value = null;
                    }
                    outcome = vf.k_2.constructor_impl(value);
                } catch (Throwable th) {
                    outcome = vf.k_2.constructor_impl(ky.c(th));
                }
                Throwable exceptionOrNull = vf.k_2.exceptionOrNull_impl(outcome);
                // The toast is the only visible report. Success and a null uri both return
                // silently.
                if (exceptionOrNull != null) {
                    ToastUtils.showToast(rssSourceActivity, "readTextError:" + exceptionOrNull.getLocalizedMessage());
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean accept(Object obj) {
        return ReflectUtil.d((HashSet) this.b, (Method) obj);
    }

    @Override // cn.hutool.core.io.watch.WatchAction
    public final void doAction(WatchEvent watchEvent, Path path) {
        WatchServer.a((Watcher) this.b, watchEvent, path);
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        return RoomDatabase.b((RoomDatabase) this.b, (SupportSQLiteDatabase) obj);
    }
}
