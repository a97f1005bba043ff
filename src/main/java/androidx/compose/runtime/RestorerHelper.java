/*
 * Groups an accelerate easing curve, a state-change listener event, a Bundle restorer for request
 * info and small static helpers; instances keep no state, since neither constructor stores its
 * arguments. fromBundle reads each RequestInfo field under MediaEntry.RequestInfo.keyFor(n) into a
 * builder and builds the result from it.
 */
package androidx.compose.runtime;

import android.net.Uri;
import android.os.Bundle;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import analytics.PlaybackListener;

import nullsafety.NullChecks;

import util.ListenerGroup;

import player.BundleValue;
import media.MediaEntry;

public final class RestorerHelper implements Interpolator, BundleValue.Creator, ListenerGroup.Event {
    public RestorerHelper() {}

    public RestorerHelper(int value, PlaybackListener.EventInfo eventInfo, boolean flag) {}

    /**
     * Only moves the pen, so the path has a start point but no segments yet.
     */
    public static PathBuilder createPath(float x, float y) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        return pathBuilder;
    }

    /**
     * capacity only sizes the initial buffer; (16, "n=", 5) gives "n=5".
     */
    public static String concatWithInts(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    /**
     * Each value is checked against the parameter name passed right after it, in argument order.
     */
    public static void requireNonNulls(Applier applier, String applierParam, SlotWriter writer, String writerParam, RememberManager rememberManager, String rememberManagerParam) {
        NullChecks.checkParameter(applier, applierParam);
        NullChecks.checkParameter(writer, writerParam);
        NullChecks.checkParameter(rememberManager, rememberManagerParam);
    }

    /**
     * Resolves the accelerate curve by name on every call.
     */
    @Override
    public float getInterpolation(float fraction) {
        return (float) Easing.getInterpolator("accelerate").get(fraction);
    }

    @Override
    public void invoke(Object listener) {
        ((PlaybackListener) listener).onStateChanged();
    }

    /**
     * Missing keys leave uri, query or extras null in the built RequestInfo.
     */
    @Override
    public BundleValue fromBundle(Bundle bundle) {
        MediaEntry.RequestInfo.Builder builder = new MediaEntry.RequestInfo.Builder();
        builder.uri = (Uri) bundle.getParcelable(MediaEntry.RequestInfo.keyFor(0));
        builder.query = bundle.getString(MediaEntry.RequestInfo.keyFor(1));
        builder.extras = bundle.getBundle(MediaEntry.RequestInfo.keyFor(2));
        return new MediaEntry.RequestInfo(builder);
    }
}
