package androidx.room;

import a4.l0_2;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.hutool.core.lang.Editor;
import cn.hutool.core.util.ArrayUtil;

import com.google.common.collect.b0_2;

import java.util.ArrayList;

import p4.d;

import x2.h_2;
import x2.t1_2;

public final class y_2 implements Function, Editor, h_2.a, p4.h_2 {
    @Override
    public final Object apply(Object obj) {
        return Long.valueOf(((SupportSQLiteStatement) obj).executeInsert());
    }

    @Override // cn.hutool.core.lang.Editor
    public final Object edit(Object obj) {
        return ArrayUtil.e((String) obj);
    }

    @Override // p4.h_2
    public final void accept_2(Object obj) {
        ((l0_2.b_2) obj).b.release();
    }

    @Override // x2.h_2.a
    public final h_2 c(Bundle bundle) {
        // An absent list becomes an empty list rather than null.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        b0_2 list = parcelableArrayList == null ? b0_2.of() : d.a(t1_2.a.f, parcelableArrayList);
        return new t1_2(list);
    }

    /**
     * Only 1, 2 and 3 have names. Every other value yields the four-letter string "null", not a
     * null reference.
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
