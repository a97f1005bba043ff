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
        WebViewActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WebView.HitTestResult hitTestResult = this$0.getBinding().webView.getHitTestResult();
        Intrinsics.checkNotNullExpressionValue(hitTestResult, "binding.webView.hitTestResult");
        int type = hitTestResult.getType();
        // Only image hits are handled: types 5 and 8, an image alone or inside a link. Other long
        // presses return false, so the WebView keeps its default handling.
        if (type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String extra = hitTestResult.getExtra();
            if (extra != null) {
                this$0.imageUrl = extra;
                String cachedPath = FileCache.get().getAsString(this$0.imagePathKey);
                // With no cached save folder under imagePathKey, the picker is launched. Otherwise
                // the image is saved straight to the cached path.
                if ((cachedPath == null || cachedPath.length() == 0 ? 1 : 0) != 0) {
                    ArrayList arrayList = new ArrayList();
                    String a2 = FileCache.get().getAsString(this$0.imagePathKey);
                    boolean z = a2 == null || a2.length() == 0;
                    if (!z) {
                        arrayList.add(new TitledValue(a2, Integer.valueOf(-1)));
                    }
                    this$0.saveImageLauncher.launch(new LaunchConfig(arrayList));
                } else {
                    this$0.getViewModel().saveImage(extra, cachedPath);
                }
                // true consumes the long press.
                return true;
            }
        }
        return false;
    }

    public final WebViewActivity activity;

    public WebViewLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
