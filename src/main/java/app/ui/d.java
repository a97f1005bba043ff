/*
 * Serves three media roles: it supplies a single audio extractor for any uri, rebuilds a track
 * list from a Bundle, and ranks codecs by name. It keeps no state.
 */
package app.ui;

import source.TrackInfo;

import android.net.Uri;
import android.os.Bundle;

import extraction.ExtractorProvider;
import extraction.StreamExtractor;

import audio.AudioExtractor;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Pattern;

import selection.TrackList;


import codec.CodecInfo;
import codec.MediaCodecUtil;

import com.google.common.primitives.Ints;

import player.BundleValue;

public final class d implements ExtractorProvider, MediaCodecUtil.CodecRanker, BundleValue.Creator {
    public static String e(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public StreamExtractor[] a() {
        return new StreamExtractor[]{new AudioExtractor()};
    }

    @Override // extraction.ExtractorProvider
    public StreamExtractor[] getExtractors(Uri fileName, Map responseHeaders) {
        // The uri and headers are ignored, so every source gets the same single extractor in a
        // fresh array.
        return a();
    }

    @Override // player.BundleValue.Creator
    public BundleValue fromBundle(Bundle bundle) {
        // Keys "0" and "1" come from Integer.toString(n, 36).
        Bundle trackBundle = bundle.getBundle(Integer.toString(0, 36));
        // getClass() throws NullPointerException when the bundle lacks the entry, so both entries
        // are required.
        trackBundle.getClass();
        TrackInfo trackInfo = (TrackInfo) TrackInfo.creator.fromBundle(trackBundle);
        int[] iArr = bundle.getIntArray(Integer.toString(1, 36));
        iArr.getClass();
        // An empty index array maps to the shared immutable empty list instead of a wrapper view.
        return new TrackList(trackInfo, iArr.length == 0 ? Collections.emptyList() : Ints.asList(iArr));
    }

    // Google codecs rank first, the raw MTK audio decoder last before API 26
    @Override // codec.MediaCodecUtil.CodecRanker
    public int rank(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = MediaCodecUtil.pattern;
        String name = codecInfo.name;
        // e.g. "c2.android.aac.decoder" ranks 1, "OMX.MTK.AUDIO.DECODER.RAW" ranks -1 on API 25
        // but 0 from API 26, and any other name ranks 0.
        return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                ? android.os.Build.VERSION.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }
}
