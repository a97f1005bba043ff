/*
 * Bundles several unrelated callbacks into one class: billing query results, a set-based property
 * filter, listener events, an activity result, future completers and IME content commits. Field b
 * holds the object that each callback casts to its own type, so an instance serves only the
 * callback matching the object it was built with, and any other cast fails with
 * ClassCastException. Field a picks a branch in invoke and attachCompleter, the two methods that
 * switch on it; the other callbacks ignore it.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import cn.hutool.core.lang.Editor;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.k_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.belmetro.read.page.book.read.BaseReadBookActivity;
import com.belmetro.read.page.book.read.ReadBookActivity;
import com.belmetro.read.page.vip.VipShopActivity;

import app.ui.AppLog;
import app.ui.MainThread;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Set;

import app.vip.VipSubListUpdater;

import util.Listeners;

import x2.g1_2;

import y2.b_2;

public final class a implements CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, Editor, Listeners.Event, ActivityResultCallback, k_2 {
    /**
     * Branch selector: attachCompleter takes the WaitForRepeatingRequestStart path only for 0 and
     * the CameraRepository path otherwise, while invoke takes the metadata path only for 4 and
     * calls M() otherwise.
     */
    public final int a;
    /**
     * Target of the callback: edit needs a Set, the billing callback a VipShopActivity,
     * onActivityResult a ReadBookActivity and onCommitContent a View.
     */
    public final Object b;

    public a(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // com.android.billingclient.api.k_2
    public final void a(g_2 billingResult, ArrayList arrayList) {
        VipShopActivity vipShopActivity = (VipShopActivity) this.b;
        int i10 = VipShopActivity.defaultState;
        Intrinsics.checkNotNullParameter(vipShopActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Nothing changes unless the list has items and billingResult.a is 0; for example, an
        // empty list or an a of 1 returns at once and leaves pendingCodes as it was.
        if (arrayList == null || arrayList.size() == 0 || billingResult.a != 0) {
            return;
        }
        try {
            // Clearing before addAll replaces the pending codes instead of appending to them; the
            // list update is then posted to the main thread, and any exception here is logged and
            // not rethrown.
            vipShopActivity.pendingCodes.clear();
            vipShopActivity.pendingCodes.addAll(arrayList);
            MainThread.MainThreadRunner.runOnMain(new VipSubListUpdater(vipShopActivity));
        } catch (Exception e) {
            AppLog.log("querySkuDetailsAsync", "queryGoodsByGoogle:" + e + " ");
        }
    }

    @Override // cn.hutool.core.lang.Editor
    public final Object edit(Object obj) {
        // A property outside the set maps to null, which drops it.
        return ((Set) this.b).contains(obj) ? obj : null;
    }

    @Override // util.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.a) {
            case 4:
                // Case 4 hands the stored Metadata to the given listener's e method.
                Metadata metadata = (Metadata) this.b;
                ((g1_2.b_2) obj).e(metadata);
                return;
            default:
                b_2 listener = (b_2) obj;
                listener.M();
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        BaseReadBookActivity baseReadBookActivity = (ReadBookActivity) this.b;
        Intrinsics.checkNotNullParameter(baseReadBookActivity, "this$0");
        kotlin.Pair pair = (kotlin.Pair) obj;
        // A null result leaves the position unchanged; otherwise both numbers are narrowed to int
        // and passed to openPosition with null as the third argument.
        if (pair != null) {
            baseReadBookActivity.getViewModel().openPosition(((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue(), null);
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.b, completer);
            default:
                // The completer is done once the repository has released its cameras.
                Futures.propagate(((CameraRepository) this.b).deinit(), completer);
                // CallbackToFutureAdapter uses the returned object as a debug label for the
                // future.
                return "CameraRepository-deinit";
        }
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        Bundle extras = bundle;
        // With the read-permission flag (API 25+), permission is asked first; a refusal rejects
        // the content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // A new Bundle is built so the caller's extras stay unchanged, and a null bundle
            // becomes an empty one.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            // The unwrapped content info goes into the extras only on this permission path.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) inputContentInfoCompat.unwrap());
        }
        // The content URI becomes the single clip item, the link URI travels separately, and the
        // payload is marked as coming from an input method.
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(extras).build();
        // The view took it all when nothing is left over.
        return ViewCompat.performReceiveContent((View) this.b, payload) == null;
    }
}
