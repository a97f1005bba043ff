/*
 * Restores one of two bundled value types, chosen by the kind code given to the constructor, and
 * runs a statement as a query returning one long.
 */
package androidx.room;

import a4.t0_2;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import p4.d;

import player.BundleValue;

import x2.n0_2;
import x2.t1_2;

public final class z_2 implements Function, BundleValue.Creator {

    /**
     * Kind code: 1 restores a t1_2.a, and any other value a t0_2.
     */
    public final int a_4;

    public z_2(int kind) {
        this.a_4 = kind;
    }

    @Override // player.BundleValue.Creator
    public final BundleValue fromBundle(Bundle bundle) {
        switch (this.a_4) {
            case 1:
                // The nested bundle under key 0 is restored by t0_2.f, and a missing nested bundle
                // throws NullPointerException at getClass().
                z_2 creator = t0_2.f;
                Bundle nested = bundle.getBundle(t1_2.a.a(0));
                nested.getClass();
                t0_2 restored = (t0_2) creator.fromBundle(nested);
                // A missing array defaults to a zero-filled one of length restored.a_4, so with
                // a_4 = 3 a missing int array becomes {0, 0, 0} and a missing boolean array
                // {false, false, false}.
                int[] intValues = MoreObjects.firstNonNull(bundle.getIntArray(t1_2.a.a(1)), new int[restored.a_4]);
                boolean[] boolValues = MoreObjects.firstNonNull(bundle.getBooleanArray(t1_2.a.a(3)), new boolean[restored.a_4]);
                boolean flag = bundle.getBoolean(t1_2.a.a(4), false);
                return new t1_2.a(restored, flag, intValues, boolValues);
            default:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // A missing list gives a t0_2 with an empty array, and a missing string at key 1
                // defaults to the empty string.
                ImmutableCollection items = parcelableArrayList == null ? ImmutableList.of() : d.a(n0_2.H, parcelableArrayList);
                String string = bundle.getString(Integer.toString(1, 36), "");
                return new t0_2(string, (n0_2[]) items.toArray(new n0_2[0]));
        }
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Returns the first column of the first result row boxed as a Long.
        return Long.valueOf(((SupportSQLiteStatement) obj).simpleQueryForLong());
    }
}
