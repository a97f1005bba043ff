/*
 * Gathers unrelated callbacks around one target object. accept passes the target exception to
 * method e of the given item. invoke hands the target payload to a player listener's onPayload.
 * onActivityResult picks by kind: kind 4 and the default branch both cache the picked URI under
 * imagePath and call their activity's view model saveImage, while kind 5 reads the file as text
 * for a bookshelf import. attachCompleter forwards to a camera helper or a surface resolver, also
 * by kind.
 */
package app.dispatch;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.drm.e;
import com.belmetro.read.page.document.HandleFileContract;
import com.belmetro.read.page.main.bookshelf.BaseBookshelfFragment;

import app.ui.FileCache;
import app.ui.ToastUtils;
import app.ui.UriExtensionsKt;

import cn.hutool.core.util.ReflectUtil;

import kotlin.jvm.internal.Intrinsics;

import util.ItemConsumer;
import util.Listeners;

import lang.Result;
import kotlin.Unit;

import payload.EventPayload;

import player.PlayerHandle;

public final class ResultHandler implements CallbackToFutureAdapter.Resolver, Listeners.Event, ItemConsumer, ActivityResultCallback {
    /**
     * Only onActivityResult (4, 5, anything else) and attachCompleter (0, anything else) read
     * kind, so the same number selects different paths in each of them.
     */
    public final int kind;
    public final Object target;

    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // In accept the target must be an Exception, and in invoke it must be an EventPayload;
        // otherwise the cast throws ClassCastException.
        Exception error = (Exception) target;
        ((e.a) o).e(error);
    }

    @Override
    public final void invoke(Object o) {
        EventPayload cause = (EventPayload) target;
        ((PlayerHandle.Listener) o).onPayload(cause);
    }

    @Override
    public final void onActivityResult(Object o) {
        // This stays null unless kind 5 finds a URI, so a missing URI yields a successful Result
        // holding null rather than a failure.
        Unit unit = null;
        switch (kind) {
            case 4:
                {
                    // The target is cast to ReadBookActivity but held as BaseReadBookActivity, and
                    // its getViewModel is what gets used.
                    com.belmetro.read.page.book.read.BaseReadBookActivity activity = (com.belmetro.read.page.book.read.ReadBookActivity) target;
                    HandleFileContract.Result result = (HandleFileContract.Result) o;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Uri uri = result.uri;
                    if (uri != null) {
                        FileCache cache = FileCache.get();
                        String path = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(path, "uri.toString()");
                        // The cache entry is written before saveImage is called, under the same
                        // key the default branch uses.
                        cache.put("imagePath", path);
                        activity.getViewModel().saveImage(uri, result.value);
                    }
                    return;
                }
            case 5:
                {
                    BaseBookshelfFragment fragment = (BaseBookshelfFragment) target;
                    HandleFileContract.Result result = (HandleFileContract.Result) o;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Object wrapped;
                    // Reading the URI and the import call both sit inside try, so any Throwable,
                    // including a failed read, becomes a failed Result instead of escaping the
                    // callback.
                    try {
                        Uri uri = result.uri;
                        if (uri != null) {
                            android.content.Context context = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            String path = UriExtensionsKt.readText(context, uri);
                            ((com.belmetro.read.page.main.bookshelf.BookshelfViewModel) fragment.viewModelLazy.getValue()).importBookshelf(fragment.getGroupId(), path);
                            unit = Unit.INSTANCE;
                        }
                        wrapped = Result.constructor_impl(unit);
                    } catch (Throwable error) {
                        wrapped = Result.constructor_impl(kotlin.ResultKt.createFailure(error));
                    }
                    Throwable failure = Result.exceptionOrNull_impl(wrapped);
                    if (failure != null) {
                        String localizedMessage = failure.getLocalizedMessage();
                        // A null message shows the text ERROR. Nothing is shown on success or when
                        // the URI is null.
                        ToastUtils.show(fragment, localizedMessage == null ? "ERROR" : localizedMessage);
                    }
                    return;
                }
            default:
                {
                    // The default branch serves every kind other than 4 and 5, including 0.
                    com.belmetro.read.page.rss.read.ReadRssActivity activity = (com.belmetro.read.page.rss.read.ReadRssActivity) target;
                    HandleFileContract.Result result = (HandleFileContract.Result) o;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Uri uri = result.uri;
                    if (uri != null) {
                        FileCache cache = FileCache.get();
                        String path = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(path, "uri.toString()");
                        cache.put("imagePath", path);
                        activity.getViewModel().saveImage(uri, result.value);
                    }
                    return;
                }
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                return androidx.camera.camera2.interop.Camera2CameraControl.e((androidx.camera.camera2.interop.Camera2CameraControl) target, completer);
            // Any kind other than 0 calls the surface's lambda by name through reflection, so
            // renaming that method breaks this call only at run time.
            default:
                // DeferrableSurface's termination resolver
                return ReflectUtil.invoke((androidx.camera.core.impl.DeferrableSurface) target, "lambda$new$0", completer);
        }
    }
}
