/*
 * Passed as the function that fills an alert builder, it sets two buttons: an OK that reads the
 * picked file and hands its text to the fragment's view model, and a cancel that does nothing
 * more.
 */
package com.belmetro.read.page.main.bookshelf;

import android.net.Uri;

import java.io.InputStream;
import java.util.Scanner;

import dialog.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The alert for a bookshelf file picked: OK imports the books it lists into the page's group. */
public final class ImportBookshelfAlert implements Function1<AlertDialogBuilder, Unit> {
    private final Uri uri;
    private final BaseBookshelfFragment fragment;

    public ImportBookshelfAlert(Uri uri, BaseBookshelfFragment fragment) {
        this.uri = uri;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(AlertDialogBuilder builder) {
        builder.setOkButton(dialog -> {
            // try-with-resources closes the scanner and the stream even when reading or the import
            // throws.
            try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri);
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                // With the \A delimiter, next() returns the whole file as one token. An empty file
                // has no token, so an empty string is passed.
                fragment.viewModelLazy.getValue().importBookshelf(fragment.getGroupId(), scanner.hasNext() ? scanner.next() : "");
            } catch (Exception e) {
                // Any failure is shown as a toast, with "ERROR" when it has no message. This
                // includes a null stream from the resolver, which makes the Scanner throw.
                app.ui.ToastUtils.show(fragment, e.getLocalizedMessage() == null ? "ERROR" : e.getLocalizedMessage());
            }
            return Unit.INSTANCE;
        });
        builder.setCancelButton(dialog -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
