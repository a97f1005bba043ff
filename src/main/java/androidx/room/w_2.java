/*
 * Holds stateless callbacks: a helper building a Kotlin property reference, an UPDATE or DELETE
 * runner, and a bundle restorer that checks its fields before building m4.j_2.d.
 */
package androidx.room;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;


import com.google.common.base.Preconditions;

import player.BundleValue;

public final class w_2 implements Function, BundleValue.Creator {

    /**
     * The kind argument is not stored, so every instance behaves the same.
     */
    public w_2(int kind) {
    }

    public static kotlin.reflect.KProperty1 a(Class clazz, String name, String signature, int flags) {
        // Wraps a property reference built from the class, name, JVM signature and flags in
        // Reflection.property1.
        return kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(clazz, name, signature, flags));
    }

    @Override // player.BundleValue.Creator
    public final BundleValue fromBundle(Bundle bundle) {
        int first = bundle.getInt(m4.j_2.d.a(0), -1);
        int[] intArray = bundle.getIntArray(m4.j_2.d.a(1));
        int second = bundle.getInt(m4.j_2.d.a(2), -1);
        boolean valid = false;
        // Both ints default to -1 when absent, so a missing key fails checkArgument with
        // IllegalArgumentException, while 0 and above pass.
        if (first >= 0 && second >= 0) {
            valid = true;
        }
        Preconditions.checkArgument(valid);
        // getClass() throws NullPointerException when the int array is missing.
        intArray.getClass();
        return new m4.j_2.d(first, second, intArray);
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Returns the affected row count boxed as an Integer.
        return Integer.valueOf(((SupportSQLiteStatement) obj).executeUpdateDelete());
    }
}
