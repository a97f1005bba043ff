/*
 * Routes several framework callbacks to UI objects. A kind number fixed at construction chooses
 * the action, and the stored target is cast to the class that kind expects. Listener events go
 * through invoke and activity results go through onActivityResult, while k1 always treats target
 * as a CheckPhoneNumberFragment. Activity results either refresh a book-source dialog, launch work
 * on book info with a returned pair, reload reading content after an OK result, or read a picked
 * cover image.
 */
package app.ui2;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.firebase.ui.auth.ui.phone.CheckPhoneNumberFragment;
import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.page.book.changesource.ChangeBookSourceDialog;
import com.belmetro.read.page.book.info.BookInfoActivity;
import com.belmetro.read.page.book.info.BookInfoActivity.h;
import com.belmetro.read.page.book.info.BookInfoViewModel;
import com.belmetro.read.page.book.read.ReadBookActivity;
import com.belmetro.read.page.book.read.ContentReloadCallback;
import com.belmetro.read.page.book.read.ReadBookViewModel;
import com.belmetro.read.page.config.CoverConfigFragment;
import com.belmetro.read.sql.entities.Book;
import com.belmetro.read.utils.SelectImageContract;

import coroutine.LaunchJob;

import app.cover.CoverImageCallback;

import app.ui.FileDocKt;

import java.util.List;

import util.Listeners;

import app.read.ui.SuccessHandler;
import app.read.ui.ViewModelTask;

import kotlin.Pair;

import x2.g1_2;

/**
 * A kind paired with a target of the wrong class fails with ClassCastException on the first
 * callback that casts it.
 */
public final class CallbackDispatcher implements com.firebase.ui.auth.util.ui.c_2, Listeners.Event, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 1 hands target to the listener's j as a List; every other kind, 3 to 5 included,
        // calls T with no arguments.
        switch (this.kind) {
            case 1:
                ((g1_2.b_2) listener).j((List) this.target);
                break;
            default:
                ((y2.b_2) listener).T();
                break;
        }
    }

    @Override
    public final void k1() {
        CheckPhoneNumberFragment fragment = (CheckPhoneNumberFragment) target;
        fragment.u0();
    }

    @Override
    public final void onActivityResult(Object output) {
        switch (this.kind) {
            case 3: {
                ChangeBookSourceDialog dialog = (ChangeBookSourceDialog) this.target;
                // The output value is ignored here, so any result triggers the refresh.
                dialog.getViewModel().refresh();
                break;
            }
            case 4: {
                BookInfoActivity activity = (BookInfoActivity) this.target;
                Pair result = (Pair) output;
                // When output is a Pair and the view model holds a book, launch runs h built from
                // the activity, book and pair, and the case ends. A null pair or book falls
                // through to a reload that happens only while loaded is false.
                if (result != null) {
                    Book book = activity.getViewModel().bookData.getValue();
                    if ((book != null ? app.coroutines.Builders.launch(activity, null, null, new h(activity, book, result, null), 3)
                            : null) != null) {
                        break;
                    }
                }
                if (!activity.getViewModel().loaded) {
                    BookInfoViewModel.refreshData(activity.getViewModel(), null, 3);
                }
                break;
            }
            case 5: {
                ReadBookActivity activity = (ReadBookActivity) this.target;
                ActivityResult result = (ActivityResult) output;
                // Any result code other than RESULT_OK does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ReadBookViewModel model = activity.getViewModel();
                    ContentReloadCallback callback = new ContentReloadCallback(activity);
                    // The task is started first so that the success callback can be attached to
                    // the job that execute returns.
                    LaunchJob coroutine = BaseViewModel.execute(model, null, null, new ViewModelTask(null), 3);
                    SuccessHandler handler = new SuccessHandler(callback, null);
                    // The handler runs ContentReloadCallback once the task succeeds.
                    coroutine.successCallback = new LaunchJob.Callback<>(null, handler);
                }
                break;
            }
            // Any kind other than 3, 4 and 5 treats target as CoverConfigFragment and output as a
            // SelectImageContract result; a null uri ends the case.
            default: {
                CoverConfigFragment fragment = (CoverConfigFragment) this.target;
                SelectImageContract.Result result = (SelectImageContract.Result) output;
                Uri uri = result.uri;
                if (uri != null) {
                    Integer requestCode = result.requestCode;
                    // If both request codes are equal the light cover wins. For example, with
                    // cover code 10 and dark code 11, code 11 reads the image with key
                    // defaultCoverDark, while null or 12 does nothing.
                    int coverRequestCode = fragment.coverRequestCode;
                    // The request code tells whether the light or the dark default cover was picked
                    if (requestCode == null || requestCode.intValue() != coverRequestCode) {
                        int darkCoverRequestCode = fragment.darkCoverRequestCode;
                        if (requestCode != null && requestCode.intValue() == darkCoverRequestCode) {
                            FileDocKt.readUri(fragment.requireContext(), uri, new CoverImageCallback(fragment, uri, "defaultCoverDark"));
                        }
                    } else {
                        FileDocKt.readUri(fragment.requireContext(), uri, new CoverImageCallback(fragment, uri, "defaultCover"));
                    }
                }
            }
        }
    }
}
