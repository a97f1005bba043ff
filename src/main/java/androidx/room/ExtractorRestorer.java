/*
 * Serves as a database callback, an extractor-constructor lookup, an activity-result handler and a
 * Bundle restorer whose output depends on the kind fixed at construction. Only fromBundle reads
 * kind. The activity-result path records a chosen file location as the backup path.
 */
package androidx.room;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.ui.StringFormats;

import com.belmetro.read.page.document.HandleFileContract;

import extraction.ExtractorRegistry;
import extraction.StreamExtractor;

import utils.AppUtils;

import java.lang.reflect.Constructor;

import selection.TrackChooser;

import com.google.common.base.Preconditions;

import player.BundleValue;
import media.ThumbsVote;

public final class ExtractorRestorer implements Function, BundleValue.Creator, ExtractorRegistry.ExtensionLoader.ConstructorSupplier, ActivityResultCallback {
    /**
     * Kind 1 restores a ThumbsVote; any other value restores TrackChooser settings.
     */
    public final int kind;

    public ExtractorRestorer(int kind) {
        this.kind = kind;
    }

    /**
     * Resolved by reflection at call time, so a missing class surfaces as ClassNotFoundException
     * and a missing no-argument constructor as NoSuchMethodException.
     */
    @Override // extraction.ExtractorRegistry.ExtensionLoader.ConstructorSupplier
    public final Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(StreamExtractor.class).getConstructor(new Class[0]);
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object db) {
        return Boolean.valueOf(((SupportSQLiteDatabase) db).yieldIfContendedSafely());
    }

    @Override // player.BundleValue.Creator
    public final BundleValue fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 1:
                // The stored rating type must be 3; a missing type key reads as -1 and fails with
                // IllegalArgumentException.
                Preconditions.checkArgument(bundle.getInt(ThumbsVote.keyFor(0), -1) == 3);
                // An unrated vote is returned unless the flag at key 1 is true, in which case key
                // 2 supplies the vote's boolean.
                return bundle.getBoolean(ThumbsVote.keyFor(1), false) ? new ThumbsVote(bundle.getBoolean(ThumbsVote.keyFor(2), false)) : new ThumbsVote();
            default:
                TrackChooser.Settings defaults = TrackChooser.Settings.DEFAULT;
                return new TrackChooser.Settings(new TrackChooser.Settings.Builder(bundle));
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        HandleFileContract.Result result = (HandleFileContract.Result) obj;
        Uri uri = result.uri;
        // A null uri leaves the backup path unchanged; content-scheme strings are saved whole,
        // other URIs only as their path part.
        if (uri != null) {
            if (StringFormats.isContentScheme(uri.toString())) {
                AppUtils.setBackupPath(uri.toString());
            } else {
                AppUtils.setBackupPath(uri.getPath());
            }
        }
    }
}
