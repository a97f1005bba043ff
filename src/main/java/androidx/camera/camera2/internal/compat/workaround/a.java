package androidx.camera.camera2.internal.compat.workaround;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.CameraRepository;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Editor;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.k_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.belmetro.read.page.book.read.BaseReadBookActivity;
import com.belmetro.read.page.book.read.ReadBookActivity;
import com.belmetro.read.page.book.read.ReadBookViewModel;
import com.belmetro.read.page.vip.VipShopActivity;

import app.ui.AppLog;
import app.ui.MainThread;

import app.reflect.l_2;

import java.util.ArrayList;
import java.util.Set;

import app.vip.VipSubListUpdater;

import p4.p_2;

import vf.m_2;

import x2.g1_2;

import y2.b_2;

/**
 * One class serves several callback interfaces: b is the target, cast to the type each method
 * expects, and a picks the branch where a method switches.
 */
public final class a implements CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, Editor, p_2.a, ActivityResultCallback, k_2 {
    public final int a;
    public final Object b;

    public a(Object obj, int i10) {
        this.a = i10;
        this.b = obj;
    }

    @Override // com.android.billingclient.api.k_2
    public final void a(g_2 billingResult, ArrayList arrayList) {
        VipShopActivity vipShopActivity = (VipShopActivity) this.b;
        int i10 = VipShopActivity.defaultState;
        l_2.f(vipShopActivity, "this$0");
        l_2.f(billingResult, "billingResult");
        // A null or empty list, or a nonzero result code, returns early and leaves pendingCodes
        // unchanged.
        if (arrayList == null || arrayList.size() == 0 || billingResult.a != 0) {
            return;
        }
        try {
            // Clearing then adding replaces the list rather than appending to it. The list refresh
            // is posted to the main thread.
            vipShopActivity.pendingCodes.clear();
            vipShopActivity.pendingCodes.addAll(arrayList);
            m_2 mainThread = MainThread.INSTANCE;
            MainThread.MainThreadRunner.runOnMain(new VipSubListUpdater(vipShopActivity));
        } catch (Exception e) {
            // Failures are only logged and are not rethrown to the billing callback.
            AppLog.log("querySkuDetailsAsync", "queryGoodsByGoogle:" + e + " ");
        }
    }

    @Override // cn.hutool.core.lang.Editor
    public final Object edit(Object obj) {
        return BeanUtil.j((Set) this.b, (String) obj);
    }

    @Override // p4.p_2.a
    public final void invoke(Object obj) {
        // Only case 4 forwards the stored Metadata; every other value calls M on the listener.
        switch (this.a) {
            case 4:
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
        // b must be a ReadBookActivity here, or the cast throws.
        BaseReadBookActivity baseReadBookActivity = (ReadBookActivity) this.b;
        int i10 = ReadBookActivity.defaultState;
        l_2.f(baseReadBookActivity, "this$0");
        kotlin.Pair pair = (kotlin.Pair) obj;
        // A null pair leaves the reading position unchanged.
        if (pair != null) {
            ReadBookViewModel.openPosition(baseReadBookActivity.getViewModel(), ((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue(), null, 4);
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Only case 0 goes to WaitForRepeatingRequestStart; every other value goes to
        // CameraRepository.
        switch (this.a) {
            case 0:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.b, completer);
            default:
                return CameraRepository.a((CameraRepository) this.b, completer);
        }
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i10, Bundle bundle) {
        return InputConnectionCompat.a((View) this.b, inputContentInfoCompat, i10, bundle);
    }
}
