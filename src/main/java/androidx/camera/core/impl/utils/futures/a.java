/*
 * One object serves three callback roles, with field a choosing the behavior and field b holding
 * the target each role casts to. As an activity-result callback, kind 2 treats b as an
 * audio-player screen receiving a chapter/position pair, and any other kind treats b as a web-view
 * screen receiving a picked-file result. As a future resolver it forwards the ListenableFuture in
 * b to the completer, and as a CSV row handler it appends each row's field map to the List in b.
 * The target must match the role the object is registered for, or the casts throw.
 */
package androidx.camera.core.impl.utils.futures;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cn.hutool.core.text.csv.CsvRow;
import cn.hutool.core.text.csv.CsvRowHandler;

import com.belmetro.read.model.AudioPlay;
import com.belmetro.read.page.book.audio.AudioPlayActivity;
import com.belmetro.read.page.browser.WebViewActivity;
import com.belmetro.read.page.browser.WebViewModel;
import com.belmetro.read.page.document.HandleFileContract;
import com.belmetro.read.sql.entities.Book;

import app.ui.FileCache;
import app.ui.StringFormats;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import kotlin.Pair;

public final class a implements ActivityResultCallback, CallbackToFutureAdapter.Resolver, CsvRowHandler {
    /**
     * Chooses the onActivityResult branch: 2 for the audio screen, any other value for the
     * web-view screen; the resolver and row handler do not read it.
     */
    public final int a;
    public final Object b;

    public a(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.a) {
            case 2: {
                AudioPlayActivity activity = (AudioPlayActivity) this.b;
                Pair<Integer, Integer> it = (Pair<Integer, Integer>) obj;
                // A null pair changes nothing.
                if (it != null) {
                    AudioPlay play = AudioPlay.INSTANCE;
                    Book book = play.getBook();
                    // skip unless the chosen chapter is the current one with a non-zero position
                    if (!(book != null && it.getFirst() == book.getDurChapterIndex()) || it.getSecond() == 0) {
                        // With current chapter 5, the pairs (5, 0) and (7, 120) call skipTo while
                        // (5, 120) does nothing; with no book loaded every pair calls skipTo.
                        play.skipTo(activity, it.getFirst());
                    }
                }
                return;
            }
            default: {
                WebViewActivity activity = (WebViewActivity) this.b;
                HandleFileContract.Result result = (HandleFileContract.Result) obj;
                Uri uri = result.uri;
                // A result without a uri leaves both the file cache and the view model untouched.
                if (uri != null) {
                    String picKey = activity.imagePathKey;
                    String uriString = uri.toString();
                    // A picked folder (file:) is kept and used as its plain path, a content uri as it is.
                    String uriText = StringFormats.isContentScheme(uriString) ? uriString : uri.getPath();
                    // The path text is stored under the screen's image-path key first, then the
                    // view model's saveImage gets the screen's imageUrl and that same text.
                    FileCache.get().put(picKey, uriText);
                    WebViewModel model = activity.getViewModel();
                    String picName = activity.imageUrl;
                    model.saveImage(picName, uriText);
                }
                return;
            }
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // As a resolver, b must be a ListenableFuture, or the cast throws.
        ListenableFuture future = (ListenableFuture) this.b;
        Futures.propagate(future, completer);
        // The returned text names the wrapped future in the adapter future's toString output.
        return "nonCancellationPropagating[" + future + "]";
    }

    /**
     * Each row's field map is appended in arrival order to the List held in b, so b must be a
     * mutable List.
     */
    @Override // cn.hutool.core.text.csv.CsvRowHandler
    public final void handle(CsvRow csvRow) {
        ((List) this.b).add(csvRow.getFieldMap());
    }
}
