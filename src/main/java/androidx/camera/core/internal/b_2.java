/*
 * Unrelated callbacks on one stateless object: a camera preview surface provider, a form-factor
 * detector, a flag-set builder from a Bundle, and a non-empty string filter, plus one static
 * arithmetic helper. Each method works only from its arguments and platform queries.
 */
package androidx.camera.core.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Surface;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.text.CharSequenceUtil;

import java.util.ArrayList;

import mediautil.SparseWrapper;

import platform.FormFactor;

import player.BundleValue;
import player.FlagSet;

public final class b_2 implements Preview.SurfaceProvider, Filter, BundleValue.Creator, FormFactor.Provider {
    public static int b(int planeHeight, int rowIndex, int divisor, int colIndex) {
        // Multiplication happens before the division, and the division truncates: b(7, 3, 2, 1)
        // computes 21 / 2 = 10, then adds 1 for 11.
        return planeHeight * rowIndex / divisor + colIndex;
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // A placeholder surface the camera may draw into; both are released once it is done.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        // The texture's buffer is sized to the requested resolution, so frames arrive at the size
        // the request asked for.
        surfaceTexture.setDefaultBufferSize(surfaceRequest.getResolution().getWidth(), surfaceRequest.getResolution().getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // Releasing inside the result callback keeps the surface alive for as long as the camera
        // uses it; the direct executor runs the release on whichever thread reports the result.
        surfaceRequest.provideSurface(surface, CameraXExecutors.directExecutor(), result -> {
            surface.release();
            surfaceTexture.release();
        });
    }

    @Override // platform.FormFactor.Provider
    public String getFormFactor(Context context) {
        int i = Build.VERSION.SDK_INT;
        // Checks run in fixed order and the first match wins: television, then watch, then
        // automotive only from API 23, then embedded only from API 26. A device matching none of
        // these yields the empty string, and a TV that also reports watch is reported as tv.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (i < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
    }

    @Override // player.BundleValue.Creator
    public BundleValue fromBundle(Bundle value) {
        FlagSet.Impl impl;
        FlagSet.Impl impl2 = FlagSet.Impl.EMPTY;
        // The flag list is read under key "0", since Integer.toString(0, 36) is "0".
        ArrayList integerArrayList = value.getIntegerArrayList(Integer.toString(0, 36));
        if (integerArrayList == null) {
            impl = FlagSet.Impl.EMPTY;
        } else {
            SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
            for (int i = 0; i < integerArrayList.size(); i++) {
                // Each listed integer becomes a true entry; a duplicate just sets the same key
                // again.
                sparseBooleanArray.append(((Integer)integerArrayList.get(i)).intValue(), true);
            }
            impl = new FlagSet.Impl(new SparseWrapper(sparseBooleanArray));
        }
        return impl;
    }
    
    @Override // cn.hutool.core.lang.Filter
    public boolean accept(Object obj) {
        // The argument must be a CharSequence; both null and empty fail the test.
        return CharSequenceUtil.isNotEmpty((CharSequence) obj);
    }
}
