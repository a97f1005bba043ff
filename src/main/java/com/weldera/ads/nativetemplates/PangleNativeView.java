/*
 * Inflates an ad layout, chosen by an XML attribute, into this ConstraintLayout. After inflation
 * it looks up the ad views but keeps only the video container, storing it in videoView.
 */
package com.weldera.ads.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belmetro.read.R;

public class PangleNativeView extends ConstraintLayout {

    /**
     * Null until onFinishInflate runs, and it stays null if the layout has no ad_video view.
     */
    public FrameLayout videoView;

    public int layoutId;

    /**
     * Skips inflateLayout, so a view built from code has no children and layoutId stays 0.
     */
    public PangleNativeView(@NonNull Context context) {
        super(context);
    }

    public PangleNativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    public PangleNativeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs);
    }

    public final void inflateLayout(Context context, AttributeSet attrs) {
        // Load attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TemplateView, 0, 0);
        try {
            // Falls back to R.layout.pangle_native_view when the attribute is not set in XML.
            layoutId = a.getResourceId(R.styleable.PangleTemplateView_pangle_template_type,
                    R.layout.pangle_native_view);
        } finally {
            a.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this layout.
        inflater.inflate(layoutId, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup casts to a concrete type, so a layout whose view with that id has a
        // different type throws ClassCastException.
        ConstraintLayout nativeAdView = (ConstraintLayout)findViewById(R.id.nativeAdView);
        TextView tvTitle = (TextView)findViewById(R.id.ad_title);
        TextView tvDesc = (TextView)findViewById(R.id.ad_desc);
        ImageView iconView = (ImageView)findViewById(R.id.ad_icon);
        AppCompatButton ctaButton = (AppCompatButton)findViewById(R.id.creative_btn);
        ConstraintLayout tvAdLogo = (ConstraintLayout)findViewById(R.id.ad_logo);
        videoView = (FrameLayout)findViewById(R.id.ad_video);

    }

}
