/*
 * One click listener runs five screen actions, chosen by the type fixed at construction. Type 0
 * opens the source editor for the current book, 1 shows the click-action selector, 2 re-submits
 * the debug result text as a search, 3 submits the channel screen, and any other type turns the
 * URL option dialog's inputs into JSON for the dialog's callback. The target must be an instance
 * of the class its type's case casts to, or onClick throws ClassCastException.
 */
package app.book.listeners;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.belmetro.read.model.analyzeRule.AnalyzeUrl;
import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog;
import com.belmetro.read.page.book.source.debug.BookSourceDebugActivity;
import com.belmetro.read.page.book.source.edit.BookSourceEditActivity;
import com.belmetro.read.page.channel.ChannelActivity;
import com.belmetro.read.sql.entities.Book;

import books.BookExtensions;

import app.ui.ToastUtils;
import app.ui.GsonHolder;

import app.ui.dialog.UrlOptionEditDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.read.config.ClickActionResultCallback;

// Shared click listener; the type chosen at construction selects the screen action.
public final class BookSourceActionClickListener implements View.OnClickListener {
    /**
     * Stored as the context-menu listener interface only so one field can hold any of the five
     * screens.
     */
    public final View.OnCreateContextMenuListener target;
    public final int type;

    public BookSourceActionClickListener(View.OnCreateContextMenuListener target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0: {
                BookInfoActivityCopy activity = (BookInfoActivityCopy) target;
                Book value = activity.getViewModel().bookData.getValue();
                if (value != null) {
                    // Local books have no source to edit.
                    if (!BookExtensions.isLocalBook(value)) {
                        // The editor gets the book's origin under "sourceUrl" to know which source
                        // to open.
                        Intent intent = new Intent(activity, BookSourceEditActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("sourceUrl", value.getOrigin());
                        activity.startActivity(intent);
                    }
                } else {
                    // Without book data the user sees a toast instead of the editor.
                    ToastUtils.toastContext(activity, "Book is null");
                }
                break;
            }
            case 1: {
                ClickActionConfigDialog dialog = (ClickActionConfigDialog) target;
                dialog.showActionSelector(new ClickActionResultCallback(dialog, view));
                break;
            }
            case 2: {
                BookSourceDebugActivity activity = (BookSourceDebugActivity) target;
                CharSequence text = activity.getBinding().textFx.getText();
                // The check is case-sensitive because ignoreCase is false: "ERROR: timeout" is not
                // searched, while "error: timeout" still would be.
                if (!StringsKt.startsWith(text, "ERROR:", false)) {
                    activity.getSearchView().setQuery(activity.getBinding().textFx.getText(), true);
                }
                break;
            }
            case 3: {
                ChannelActivity activity = (ChannelActivity) target;
                activity.onSubmit();
                break;
            }
            default: {
                UrlOptionEditDialog dialog = (UrlOptionEditDialog) target;
                Function1<String, Unit> callback = dialog.callback;
                Gson gson = GsonHolder.getGson();
                // Starts from an option with every field null, then each field below is
                // overwritten from the dialog inputs.
                AnalyzeUrl.UrlOption option = new AnalyzeUrl.UrlOption(null, null, null, null, null, null, null,
                        null, null, 511, null);
                // Only the web-view flag comes from a checkbox; every other setting below is
                // copied as the typed string.
                option.useWebView(dialog.binding.cbUseWebView.isChecked());
                option.setMethod(dialog.binding.editMethod.getText().toString());
                option.setCharset(dialog.binding.editCharset.getText().toString());
                option.setHeaders(dialog.binding.editHeaders.getText().toString());
                option.setBodyType(dialog.binding.etBodyType.getText().toString());
                option.setBody(dialog.binding.editBody.getText().toString());
                option.setRetry(dialog.binding.editRetry.getText().toString());
                option.setType(dialog.binding.editType.getText().toString());
                option.setWebJs(dialog.binding.editWebJs.getText().toString());
                option.setJs(dialog.binding.editJs.getText().toString());
                // The callback receives the option serialized with the shared Gson instance, not
                // the object itself.
                String json = gson.toJson(option);
                callback.invoke(json);
                // The dialog closes only after the callback has returned.
                dialog.dismiss();
                break;
            }
        }
    }
}
