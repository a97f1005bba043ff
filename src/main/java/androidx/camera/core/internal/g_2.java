/*
 * Wraps a single object in field a and exposes it through five callback interfaces, each casting a
 * to the type its role needs: a file-picker activity, a YUV-to-JPEG processor, an auth result, a
 * class-name string, or a selection holder. The caller must build the wrapper with the object
 * matching the role it registers it for; a mismatch throws ClassCastException when the callback
 * fires.
 */
package androidx.camera.core.internal;

import tasks.AuthConverter;
import tasks.ConvertContext;
import tasks.Converter;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cn.hutool.core.util.StrUtil;
import cn.hutool.core.lang.Matcher;

import com.google.firebase.auth.AuthResult;
import com.belmetro.read.page.document.HandleFileActivity;

import app.ui.StringFormats;

import mediautil.SparseWrapper;
import mediautil.Action;

import kotlin.Unit;

import player.SelectionHolder;
import player.FlagSet;

public final class g_2 implements ActivityResultCallback, CallbackToFutureAdapter.Resolver, Converter, Matcher, Action.Listener {
    public final Object a;

    public g_2(Object wrapped) {
        this.a = wrapped;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        HandleFileActivity activity = (HandleFileActivity) this.a;
        Uri uri = (Uri) obj;
        Unit unit;
        // A picked uri ends the activity with that uri as its result data; a null uri finishes the
        // activity with no result data.
        if (uri != null) {
            if (StringFormats.isContentScheme(uri.toString())) {
                // For content uris, flag 3 combines read (1) and write (2) grants so access
                // persists across device restarts; other schemes skip the call.
                activity.getContentResolver().takePersistableUriPermission(uri, 3);
            }
            Intent data = new Intent().setData(uri);
            activity.finishWithResult(data);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit stays null only on the null-uri path, so finish() runs exactly when no result was
        // delivered.
        if (unit == null) {
            activity.finish();
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return YuvToJpegProcessor.a((YuvToJpegProcessor) this.a, completer);
    }

    @Override // tasks.Converter
    public final Object convert(ConvertContext convertContext) {
        return AuthConverter.fromResult((AuthResult) this.a);
    }

    @Override // cn.hutool.core.lang.Matcher
    public final boolean match(Object obj) {
        // Matches a stack frame whose declaring class name equals the held string; StrUtil.equals
        // treats two nulls as equal.
        return StrUtil.equals((String) this.a, ((StackTraceElement) obj).getClassName());
    }

    @Override // mediautil.Action.Listener
    public final void run(Object obj, SparseWrapper sparseWrapper) {
        SelectionHolder holder = (SelectionHolder) this.a;
        FlagSet.Listener listener = (FlagSet.Listener) obj;
        FlagSet flagSet = holder.flags;
        // The listener receives the holder's current flag set; the SparseWrapper argument is not
        // consulted.
        listener.onEvents(flagSet);
    }
}
