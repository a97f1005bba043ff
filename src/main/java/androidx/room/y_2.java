/*
 * Holds stateless callbacks: an insert runner, a null-to-empty string editor, a releasing
 * consumer, a bundle restorer, and a static helper naming variance codes.
 */
package androidx.room;

import a4.l0_2;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.hutool.core.lang.Editor;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.function.Consumer;

import p4.d;

import player.BundleValue;

import x2.t1_2;

public final class y_2 implements Function, Editor, BundleValue.Creator, Consumer {
    @Override
    public final Object apply(Object obj) {
        // Returns the new row ID boxed as a Long.
        return Long.valueOf(((SupportSQLiteStatement) obj).executeInsert());
    }

    /**
     * A non-null value must be a String, or the cast throws ClassCastException.
     */
    @Override // cn.hutool.core.lang.Editor
    public final Object edit(Object obj) {
        // ArrayUtil.nullToEmpty's editor.
        return obj == null ? "" : (String) obj;
    }

    /**
     * Calls release() on the b field of the l0_2.b_2 it receives; any other type fails the cast.
     */
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((l0_2.b_2) obj).b.release();
    }

    @Override // player.BundleValue.Creator
    public final BundleValue fromBundle(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        // A missing list restores as an empty ImmutableList instead of null; otherwise the list is
        // passed to d.a with t1_2.a.f.
        ImmutableList list = parcelableArrayList == null ? ImmutableList.of() : d.a(t1_2.a.f, parcelableArrayList);
        return new t1_2(list);
    }

    /**
     * Maps 1, 2 and 3 to INVARIANT, IN and OUT; any other code, 0 included, returns the text
     * "null", not a null reference.
     */
    public static String a(int variance) {
        if (variance == 1) {
            return "INVARIANT";
        }
        if (variance == 2) {
            return "IN";
        }
        if (variance == 3) {
            return "OUT";
        }
        return "null";
    }
}
