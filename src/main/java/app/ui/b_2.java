/*
 * Holds callbacks for unrelated roles on one stateless object: a null check, a non-empty string
 * filter, a reflective lookup of an optional FLAC extractor constructor, and an editor binder that
 * fills in the stored device name. One static helper opens a Compose group and reads the current
 * density.
 */
package app.ui;

import android.os.Build;
import android.text.Editable;
import android.widget.EditText;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.preference.EditTextPreference;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.lang.Matcher;
import cn.hutool.core.text.CharSequenceUtil;

import app.ui.PrefsUtils;

import global.AppContext;

import extraction.ExtractorRegistry;
import extraction.StreamExtractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class b_2 implements Matcher, Filter, ExtractorRegistry.ExtensionLoader.ConstructorSupplier, EditTextPreference.OnBindEditTextListener {
    public static Object b(Composer composer, int key) {
        // The replaceable group opened here is left open, so the caller must end it.
        composer.startReplaceableGroup(key);
        return composer.consume(CompositionLocalsKt.getLocalDensity());
    }

    @Override // extraction.ExtractorRegistry.ExtensionLoader.ConstructorSupplier
    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The extension is found by name at run time; only when isAvailable returns Boolean.TRUE
        // is the single-int constructor looked up, otherwise null is returned, and a missing class
        // or method surfaces as one of the declared exceptions.
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null))
                ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(StreamExtractor.class)
                .getConstructor(int.class) : null;
    }

    @Override // androidx.preference.EditTextPreference.OnBindEditTextListener
    public void onBindEditText(EditText editText) {
        // Falls back to the device model name when the preference is unset.
        String webDavDeviceName = PrefsUtils.getString(AppContext.get(), "webDavDeviceName", Build.MODEL);
        // A null stored value clears the field rather than showing text.
        editText.setText(webDavDeviceName != null ? Editable.Factory.getInstance().newEditable(webDavDeviceName) : null);
    }
    
    @Override // cn.hutool.core.lang.Matcher
    public final boolean match(Object obj) {
        // Accepts every non-null object.
        return obj != null;
    }
    
    @Override // cn.hutool.core.lang.Filter
    public final boolean accept(Object obj) {
        return CharSequenceUtil.isNotEmpty((CharSequence) obj);
    }
}
