/*
 * Implements several unrelated callbacks on one stateless object: a database-path getter, a
 * pass-through editor, a character filter, a DRM provider, an extractor provider, an edit-text
 * binder and a Caption restorer. The DRM provider tries the platform implementation and, on
 * failure, logs and returns a placeholder. fromBundle copies each Caption field present in the
 * Bundle, read under Caption.keyFor(n), onto a builder and builds the caption from it.
 */
package androidx.room;

import android.graphics.Bitmap;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.widget.EditText;

import androidx.arch.core.util.Function;
import androidx.preference.EditTextPreference;
import androidx.sqlite.db.SupportSQLiteDatabase;

import captions.Caption;

import cn.hutool.core.lang.Editor;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.util.StrUtil;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import nullsafety.NullChecks;

import container.ContainerExtractor;

import extraction.ExtractorProvider;
import extraction.StreamExtractor;

import java.util.Map;
import java.util.UUID;

import protection.DrmUnavailableException;

import player.BundleValue;

public final class DrmSessionFactory implements Function, Editor, EditTextPreference.OnBindEditTextListener, ExoMediaDrm.Provider, Filter, ExtractorProvider, BundleValue.Creator {
    /**
     * Returns the database's file path as reported by SupportSQLiteDatabase.
     */
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object db) {
        return ((SupportSQLiteDatabase) db).getPath();
    }

    // Falls back to a placeholder DRM when the platform one cannot be created.
    @Override // com.google.android.exoplayer2.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        // The inner catches tag unsupported schemes with code 1 and every other exception with
        // code 2; the outer catch then drops that code, so no Exception from FrameworkMediaDrm
        // reaches the caller.
        try {
            try {
                return new FrameworkMediaDrm(uuid);
            } catch (UnsupportedSchemeException e) {
                throw new DrmUnavailableException(1, e);
            } catch (Exception e) {
                throw new DrmUnavailableException(2, e);
            }
        } catch (DrmUnavailableException unused) {
            // The log names only the uuid; the cause is not logged.
            android.util.Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            return new DummyExoMediaDrm();
        }
    }

    @Override // cn.hutool.core.lang.Editor
    public final Object edit(Object element) {
        // ArrayUtil.removeNull's editor: every element is kept as it is.
        return element;
    }

    @Override // cn.hutool.core.lang.Filter
    public final boolean accept(Object character) {
        // The argument must be a Character; any other type throws ClassCastException.
        // EscapeUtil's JS escape filter: all but digits, letters and "*@-_+./" are escaped.
        char c = (Character) character;
        // Returns true for characters to escape: 'a', '7' and '@' give false, while a space or '%'
        // gives true.
        return !(Character.isDigit(c) || Character.isLowerCase(c) || Character.isUpperCase(c) || StrUtil.contains("*@-_+./", c));
    }

    /**
     * Each call returns a new one-element array; getExtractors ignores its uri and map.
     */
    public final StreamExtractor[] createDefaultExtractors() {
        return new StreamExtractor[]{new ContainerExtractor()};
    }

    @Override // extraction.ExtractorProvider
    public final StreamExtractor[] getExtractors(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    /**
     * Rejects a null view before changing its input type.
     */
    @Override // androidx.preference.EditTextPreference.OnBindEditTextListener
    public final void onBindEditText(EditText editText) {
        NullChecks.checkParameter(editText, "editText");
        editText.setInputType(129);
    }

    @Override // player.BundleValue.Creator
    public final BundleValue fromBundle(Bundle bundle) {
        // Ensures Caption is initialised before the builder is used.
        Caption empty = Caption.EMPTY;
        Caption.Builder builder = new Caption.Builder();
        // Each optional field is assigned only when present, so missing keys keep the builder's
        // defaults.
        CharSequence charSequence = bundle.getCharSequence(Caption.keyFor(0));
        if (charSequence != null) {
            builder.text = charSequence;
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.keyFor(1));
        if (alignment != null) {
            builder.textAlignment = alignment;
        }
        Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Caption.keyFor(2));
        if (multiRowAlignment != null) {
            builder.multiRowAlignment = multiRowAlignment;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(Caption.keyFor(3));
        if (bitmap != null) {
            builder.bitmap = bitmap;
        }
        // Line and its type are read as a pair: if either key is missing, both keep their
        // defaults.
        if (bundle.containsKey(Caption.keyFor(4)) && bundle.containsKey(Caption.keyFor(5))) {
            float line = bundle.getFloat(Caption.keyFor(4));
            int lineType = bundle.getInt(Caption.keyFor(5));
            builder.line = line;
            builder.lineType = lineType;
        }
        if (bundle.containsKey(Caption.keyFor(6))) {
            builder.lineAnchor = bundle.getInt(Caption.keyFor(6));
        }
        if (bundle.containsKey(Caption.keyFor(7))) {
            builder.position = bundle.getFloat(Caption.keyFor(7));
        }
        if (bundle.containsKey(Caption.keyFor(8))) {
            builder.positionAnchor = bundle.getInt(Caption.keyFor(8));
        }
        // Text size uses key 10 for the value and key 9 for its type; both must be present.
        if (bundle.containsKey(Caption.keyFor(10)) && bundle.containsKey(Caption.keyFor(9))) {
            float textSize = bundle.getFloat(Caption.keyFor(10));
            int textSizeType = bundle.getInt(Caption.keyFor(9));
            builder.textSize = textSize;
            builder.textSizeType = textSizeType;
        }
        if (bundle.containsKey(Caption.keyFor(11))) {
            builder.size = bundle.getFloat(Caption.keyFor(11));
        }
        if (bundle.containsKey(Caption.keyFor(12))) {
            builder.bitmapHeight = bundle.getFloat(Caption.keyFor(12));
        }
        // The color is stored whenever key 13 exists, but the set flag survives only if key 14 is
        // true: key 13 present with key 14 absent keeps the color yet leaves windowColorSet false.
        if (bundle.containsKey(Caption.keyFor(13))) {
            builder.windowColor = bundle.getInt(Caption.keyFor(13));
            builder.windowColorSet = true;
        }
        if (!bundle.getBoolean(Caption.keyFor(14), false)) {
            builder.windowColorSet = false;
        }
        if (bundle.containsKey(Caption.keyFor(15))) {
            builder.verticalType = bundle.getInt(Caption.keyFor(15));
        }
        if (bundle.containsKey(Caption.keyFor(16))) {
            builder.shearDegrees = bundle.getFloat(Caption.keyFor(16));
        }
        // build() turns the collected fields into the returned Caption.
        return builder.build();
    }
}
