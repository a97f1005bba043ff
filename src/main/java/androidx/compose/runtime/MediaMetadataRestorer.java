/*
 * Bundles unrelated single-method callbacks and static helpers into one stateless object: neither
 * constructor keeps its arguments, so every method works only on what it is passed. The largest
 * path is fromBundle, which reads each field from the Bundle under MediaDetails.keyFor(n) into a
 * builder and then builds a MediaDetails from it. The other overrides answer database, extractor,
 * easing, supplier and playback-listener callbacks, each with one or two calls.
 */
package androidx.compose.runtime;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import analytics.PlaybackListener;

import cn.hutool.core.lang.func.Supplier1;

import extraction.ExtractorProvider;
import extraction.StreamExtractor;

import java.util.Map;
import java.util.function.Supplier;

import kotlin.KotlinNothingValueException;

import streams.SingleStreamExtractor;

import util.ListenerGroup;

import player.BundleValue;

import stats.Counters;

import media.MediaDetails;
import media.RatingValue;

public final class MediaMetadataRestorer implements Interpolator, Function, Supplier1, BundleValue.Creator, ExtractorProvider, ListenerGroup.Event {
    public MediaMetadataRestorer() {}

    public MediaMetadataRestorer(PlaybackListener.EventInfo eventInfo, Counters stats) {}

    /**
     * Starts a path at (x, y) and adds a line relative to that point, so (1, 2, 3, 4) runs from
     * (1, 2) to (4, 6).
     */
    public static PathBuilder createPathWithLine(float x, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
        return pathBuilder;
    }

    /**
     * A null message fails with NullPointerException at toString() before the runtime call; the
     * exception is created only if composeRuntimeError returns, and it is handed back, not thrown.
     */
    public static KotlinNothingValueException runtimeError(String message) {
        ComposerKt.composeRuntimeError(message.toString());
        return new KotlinNothingValueException();
    }

    /**
     * Boxes the int and stores it with setValue, LiveData's synchronous setter that expects the
     * main thread.
     */
    public static void setIntValue(int value, MutableLiveData liveData) {
        liveData.setValue(new Integer(value));
    }

    /**
     * Builds a new one-element array on every call; getExtractors ignores its uri and map and
     * delegates here.
     */
    public final StreamExtractor[] createDefaultExtractors() {
        return new StreamExtractor[]{new SingleStreamExtractor()};
    }

    @Override // extraction.ExtractorProvider
    public final StreamExtractor[] getExtractors(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    /**
     * The returned Supplier calls get(param) each time it is asked, so a new RuntimeException is
     * created per request, not once up front.
     */
    @Override // cn.hutool.core.lang.func.Supplier1
    public final Supplier toSupplier(Object param) {
        return () -> get(param);
    }

    /**
     * Wraps rather than throws; a non-Exception argument fails the cast with ClassCastException,
     * while null yields a RuntimeException with no cause.
     */
    @Override // cn.hutool.core.lang.func.Supplier1
    public final Object get(Object cause) {
        return new RuntimeException((Exception) cause);
    }

    /**
     * Reports whether the given database is inside a transaction, boxed as Boolean.
     */
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object db) {
        return Boolean.valueOf(((SupportSQLiteDatabase) db).inTransaction());
    }

    /**
     * Looks up the standard easing curve by name on each call and narrows its double result to
     * float.
     */
    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float fraction) {
        return (float) Easing.getInterpolator("standard").get(fraction);
    }

    /**
     * Signals the decoder callback before the renderer callback on each listener.
     */
    @Override // util.ListenerGroup.Event
    public final void invoke(Object listener) {
        PlaybackListener playbackListener = (PlaybackListener) listener;
        playbackListener.onDecoderEnabled();
        playbackListener.onRendererEnabled();
    }

    /**
     * Text fields absent from the bundle stay null; numeric and boolean fields are guarded by
     * containsKey below, because getInt and getBoolean return 0 or false for a missing key and
     * would overwrite the builder's defaults.
     */
    @Override // player.BundleValue.Creator
    public final BundleValue fromBundle(Bundle bundle) {
        MediaDetails.Builder builder = new MediaDetails.Builder();
        builder.title = bundle.getCharSequence(MediaDetails.keyFor(0));
        builder.artist = bundle.getCharSequence(MediaDetails.keyFor(1));
        builder.albumTitle = bundle.getCharSequence(MediaDetails.keyFor(2));
        builder.albumArtist = bundle.getCharSequence(MediaDetails.keyFor(3));
        builder.displayTitle = bundle.getCharSequence(MediaDetails.keyFor(4));
        builder.subtitle = bundle.getCharSequence(MediaDetails.keyFor(5));
        builder.description = bundle.getCharSequence(MediaDetails.keyFor(6));
        byte[] byteArray = bundle.getByteArray(MediaDetails.keyFor(10));
        // A missing type key gives null rather than 0, so absent and zero stay distinct.
        Integer artworkType = bundle.containsKey(MediaDetails.keyFor(29)) ? Integer.valueOf(bundle.getInt(MediaDetails.keyFor(29))) : null;
        // The artwork array is cloned so the built details do not share it with the bundle, where
        // a change to one would show in the other.
        if (byteArray != null) {
            byteArray = (byte[]) byteArray.clone();
        }
        builder.artworkData = byteArray;
        builder.artworkDataType = artworkType;
        builder.artworkUri = (Uri) bundle.getParcelable(MediaDetails.keyFor(11));
        builder.writer = bundle.getCharSequence(MediaDetails.keyFor(22));
        builder.composer = bundle.getCharSequence(MediaDetails.keyFor(23));
        builder.conductor = bundle.getCharSequence(MediaDetails.keyFor(24));
        builder.genre = bundle.getCharSequence(MediaDetails.keyFor(27));
        builder.compilation = bundle.getCharSequence(MediaDetails.keyFor(28));
        builder.station = bundle.getCharSequence(MediaDetails.keyFor(30));
        builder.extras = bundle.getBundle(MediaDetails.keyFor(1000));
        // A present key whose value is null leaves the rating unset instead of failing.
        if (bundle.containsKey(MediaDetails.keyFor(8))) {
            Bundle userRatingBundle = bundle.getBundle(MediaDetails.keyFor(8));
            if (userRatingBundle != null) {
                builder.userRating = (RatingValue) RatingValue.FACTORY.fromBundle(userRatingBundle);
            }
        }
        if (bundle.containsKey(MediaDetails.keyFor(9))) {
            Bundle overallRatingBundle = bundle.getBundle(MediaDetails.keyFor(9));
            if (overallRatingBundle != null) {
                builder.overallRating = (RatingValue) RatingValue.FACTORY.fromBundle(overallRatingBundle);
            }
        }
        // Track, disc and date numbers follow the same pattern: a bundle holding only key 12 = 5
        // sets trackNumber to 5 and leaves totalTrackCount and the rest at the builder's defaults.
        if (bundle.containsKey(MediaDetails.keyFor(12))) {
            builder.trackNumber = bundle.getInt(MediaDetails.keyFor(12));
        }
        if (bundle.containsKey(MediaDetails.keyFor(13))) {
            builder.totalTrackCount = bundle.getInt(MediaDetails.keyFor(13));
        }
        if (bundle.containsKey(MediaDetails.keyFor(14))) {
            builder.folderType = bundle.getInt(MediaDetails.keyFor(14));
        }
        if (bundle.containsKey(MediaDetails.keyFor(15))) {
            builder.isPlayable = bundle.getBoolean(MediaDetails.keyFor(15));
        }
        if (bundle.containsKey(MediaDetails.keyFor(16))) {
            builder.recordingYear = bundle.getInt(MediaDetails.keyFor(16));
        }
        if (bundle.containsKey(MediaDetails.keyFor(17))) {
            builder.recordingMonth = bundle.getInt(MediaDetails.keyFor(17));
        }
        if (bundle.containsKey(MediaDetails.keyFor(18))) {
            builder.recordingDay = bundle.getInt(MediaDetails.keyFor(18));
        }
        if (bundle.containsKey(MediaDetails.keyFor(19))) {
            builder.releaseYear = bundle.getInt(MediaDetails.keyFor(19));
        }
        if (bundle.containsKey(MediaDetails.keyFor(20))) {
            builder.releaseMonth = bundle.getInt(MediaDetails.keyFor(20));
        }
        if (bundle.containsKey(MediaDetails.keyFor(21))) {
            builder.releaseDay = bundle.getInt(MediaDetails.keyFor(21));
        }
        if (bundle.containsKey(MediaDetails.keyFor(25))) {
            builder.discNumber = bundle.getInt(MediaDetails.keyFor(25));
        }
        if (bundle.containsKey(MediaDetails.keyFor(26))) {
            builder.totalDiscCount = bundle.getInt(MediaDetails.keyFor(26));
        }
        // The MediaDetails constructor takes all values from the filled builder, which is
        // discarded afterwards.
        return new MediaDetails(builder);
    }
}
