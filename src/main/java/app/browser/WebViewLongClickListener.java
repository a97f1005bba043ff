/*
 * On a long press in the activity's WebView, checks whether the press hit an image or an image
 * link that has a URL. If so, it stores the URL on the activity and saves the image, either
 * straight to a cached save path or by launching a path picker through saveImageLauncher.
 */
package app.browser;

import android.view.View;
import android.webkit.WebView;

import com.belmetro.read.page.browser.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui.FileCache;

import dialog.TitledValue;

import java.util.ArrayList;

public final class WebViewLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        WebViewActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        WebView.HitTestResult hitTestResult = activity.getBinding().webView.getHitTestResult();
        Intrinsics.checkNotNullExpressionValue(hitTestResult, "binding.webView.hitTestResult");
        int type = hitTestResult.getType();
        // Text, link and other hit types fall through to return false.
        if (type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String extra = hitTestResult.getExtra();
            if (extra != null) {
                activity.imageUrl = extra;
                String cachedPath = FileCache.get().getAsString(activity.imagePathKey);
                // A null or empty cached path means no save folder is known yet, so the picker is
                // launched instead of saving.
                if ((cachedPath == null || cachedPath.length() == 0 ? 1 : 0) != 0) {
                    ArrayList arrayList = new ArrayList();
                    String savedPath = FileCache.get().getAsString(activity.imagePathKey);
                    boolean noSavedPath = savedPath == null || savedPath.length() == 0;
                    if (!noSavedPath) {
                        // The picker list gets the saved path, tagged -1, only when this second
                        // read of the key returns a non-empty value.
                        arrayList.add(new TitledValue(savedPath, Integer.valueOf(-1)));
                    }
                    activity.saveImageLauncher.launch(new LaunchConfig(arrayList));
                } else {
                    // With a cached path, the image is saved there without asking the user.
                    activity.getViewModel().saveImage(extra, cachedPath);
                }
                return true;
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public final WebViewActivity activity;

    public WebViewLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
