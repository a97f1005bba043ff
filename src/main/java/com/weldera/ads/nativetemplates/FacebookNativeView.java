/*
 * Inflates an ad layout, chosen by an XML attribute, into this ConstraintLayout and stores its
 * NativeAdLayout, title, icon, call-to-action button and video views in public fields once
 * inflation finishes. setClick passes those fields to NativeAd.registerViewForInteraction, so it
 * relies on onFinishInflate having set them first.
 */
package com.weldera.ads.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belmetro.read.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

public class FacebookNativeView extends ConstraintLayout {

    /**
     * All five view fields stay null until onFinishInflate assigns them, and they stay null if the
     * inflated layout has no view with the matching id.
     */
    public TextView titleView;
    public NativeAdLayout adView;
    public MediaView iconView;
    public AppCompatButton ctaButton;
    public MediaView videoView;

    public int layoutId;

    public FacebookNativeView(@NonNull Context context) {
        super(context);
    }

    public FacebookNativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    public FacebookNativeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs);
    }

    /**
     * Registers adView as the container, videoView as the media view and iconView as the icon,
     * with the title, call-to-action button and icon as the clickable views.
     */
    private void setClick(NativeAd nativeAd){
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(ctaButton);
        clickableViews.add(iconView);
        nativeAd.registerViewForInteraction(
                adView,
                videoView,
                iconView,
                clickableViews);

    }



    /**
     * Reads the template-type attribute from the XML attributes and falls back to
     * R.layout.pangle_native_view when it is absent. It then inflates that layout with this view
     * as the parent, so the inflated children attach here.
     */
    public final void inflateLayout(Context context, AttributeSet attrs) {
        // Load attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TemplateView, 0, 0);
        try {
            layoutId = a.getResourceId(R.styleable.PangleTemplateView_pangle_template_type,
                    R.layout.pangle_native_view);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if reading the
            // attribute throws.
            a.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        adView = (NativeAdLayout)findViewById(R.id.nativeAdView);
        titleView = (TextView)findViewById(R.id.ad_title);
        TextView tvDesc = (TextView)findViewById(R.id.ad_desc);
        iconView = (MediaView)findViewById(R.id.ad_icon);
        ctaButton = (AppCompatButton)findViewById(R.id.creative_btn);
        ConstraintLayout tvAdLogo = (ConstraintLayout)findViewById(R.id.ad_logo);
        videoView = (MediaView)findViewById(R.id.ad_video);

    }

}
