/*
 * Collects a layout-inflation helper, a map helper, and callbacks for database yielding, task
 * failure, playback updates and preference binding on one stateless object. The binder fills a
 * preference's edit field with the saved WebDav directory read from the app preferences, with a
 * fallback default when none is saved.
 */
package androidx.room;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.arch.core.util.Function;
import androidx.core.app.ComponentActivity;
import androidx.preference.EditTextPreference;
import androidx.sqlite.db.SupportSQLiteDatabase;

import global.AppContext;

import com.firebase.ui.auth.data.model.Resource;

import app.ui.PrefsUtils;

import nullsafety.NullChecks;

import java.util.HashMap;

import tasks.OnFailureListener;

import util.ListenerGroup;

import media.Playback;

public final class WebDavEditTextBinder implements Function, OnFailureListener, ListenerGroup.Event, EditTextPreference.OnBindEditTextListener {
    public static View inflateLayout(ComponentActivity activity, String name, int layoutId, ViewGroup root, boolean attachToRoot) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Checks the activity's inflater against name before inflating layoutId into root.
        NullChecks.checkValue(layoutInflater, name);
        return layoutInflater.inflate(layoutId, root, attachToRoot);
    }

    /**
     * Maps key to the boxed index and returns result unchanged: (3, map, 'a', 'b') stores 'a' to 3
     * and returns 'b'.
     */
    public static Character mapCharacter(int index, HashMap map, Character key, char result) {
        map.put(key, index);
        return result;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object db) {
        return Boolean.valueOf(((SupportSQLiteDatabase) db).yieldIfContendedSafely());
    }

    /**
     * Passes the exception to Resource.forFailure and discards what it returns.
     */
    @Override // tasks.OnFailureListener
    public final void onFailure(Exception e) {
        Resource.forFailure(e);
    }

    @Override // util.ListenerGroup.Event
    public final void invoke(Object listener) {
        ((Playback.Listener) listener).onPlaybackUpdate();
    }

    @Override // androidx.preference.EditTextPreference.OnBindEditTextListener
    public final void onBindEditText(EditText editText) {
        NullChecks.checkParameter(editText, "editText");
        String dir = PrefsUtils.getString(AppContext.get(), "webDavDir", "legado");
        Editable editable = null;
        // A null directory leaves editable null, so the field's text is set to null; any other
        // string is wrapped in a new Editable.
        if (dir != null) {
            Editable newEditable = Editable.Factory.getInstance().newEditable(dir);
            NullChecks.checkValue(newEditable, "getInstance().newEditable(this)");
            editable = newEditable;
        }
        editText.setText(editable);
    }
}
