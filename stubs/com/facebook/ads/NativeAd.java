// Stand-in for Facebook Audience Network's NativeAd: no ad is served, so registering views for
// clicks has nothing to attach.
package com.facebook.ads;

import android.view.View;
import java.util.List;

public class NativeAd {
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
