/*
 * Handles a WebView download request by turning the URL and Content-Disposition into a display
 * file name, percent-decoding it as UTF-8, and showing that name in an action message on the
 * activity's root layout with a download button. The name lives in a shared reference, so the
 * DownloadAction built here reads the decoded name. Any throwable from the handler is rethrown
 * unchanged.
 */
package app.browser;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belmetro.read.page.browser.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import app.reflect.ObjectRef;

import shape.ViewExtensions;

import java.net.URLDecoder;

public final class WebDownloadListener implements DownloadListener {
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, final long contentLength) {
        try {
            WebViewActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            final ObjectRef fileNameRef = new ObjectRef<String>();
            // The mime type is passed as null, so the guessed name comes only from the
            // Content-Disposition header and the URL path.
            String guessFileName = URLUtil.guessFileName(url, contentDisposition, null);
            fileNameRef.element = guessFileName;
            String decodedFileName;
            try {
                // A percent-encoded name such as "my%20file.pdf" becomes "my file.pdf"; URLDecoder
                // also turns '+' into a space.
                decodedFileName = URLDecoder.decode(guessFileName, "UTF-8");
            } catch (IllegalArgumentException e) {
                // A stray '%' cannot be decoded; show the name as guessed.
                decodedFileName = guessFileName;
            }
            fileNameRef.element = decodedFileName;
            ConstraintLayout constraintLayout = activity.getBinding().llView;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.llView");
            Object element = fileNameRef.element;
            Intrinsics.checkNotNullExpressionValue(element, "fileName");
            String string = activity.getString(2131820579);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.action_download)");
            // The action receives the reference rather than the string; by this point the
            // reference already holds the decoded name.
            final DownloadAction block = new DownloadAction(activity, url, fileNameRef);
            ViewExtensions.showActionMessage(constraintLayout, (CharSequence) element, string, block);
        } catch (Throwable thrown) {
            // sneakyThrow throws before it can return, and its RuntimeException return type only
            // lets this line be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    public final WebViewActivity activity;

    public WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
