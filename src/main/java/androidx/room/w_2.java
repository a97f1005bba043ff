package androidx.room;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;


import p4.a;

import x2.h_2;

public final class w_2 implements Function, h_2.a {

    /**
     * The kind argument is accepted but not stored.
     */
    public w_2(int kind) {
    }

    public static kotlin.reflect.KProperty1 a(Class clazz, String name, String signature, int flags) {
        return kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(clazz, name, signature, flags));
    }

    @Override // x2.h_2.a
    public final h_2 c(Bundle bundle) {
        // Both ints default to -1, so a missing key makes valid false.
        int first = bundle.getInt(m4.j_2.d.a(0), -1);
        int[] intArray = bundle.getIntArray(m4.j_2.d.a(1));
        int second = bundle.getInt(m4.j_2.d.a(2), -1);
        boolean valid = false;
        if (first >= 0 && second >= 0) {
            valid = true;
        }
        a.a(valid);
        // Dereferences the array so that a missing int array fails here with NullPointerException,
        // before construction.
        intArray.getClass();
        return new m4.j_2.d(first, second, intArray);
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        return Integer.valueOf(((SupportSQLiteStatement) obj).executeUpdateDelete());
    }
}
