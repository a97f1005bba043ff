package androidx.room;

import android.content.Context;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.net.NetUtil;

import com.google.firebase.FirebaseCommonRegistrar;

import java.net.InetAddress;

import x2.f1_2;
import x2.h_2;

public final class v_2 implements Function, Filter, h_2.a, w8.g_2.a {
    @Override
    public final boolean accept(Object obj) {
        return NetUtil.c((InetAddress) obj);
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        return Boolean.valueOf(((SupportSQLiteDatabase) obj).isDatabaseIntegrityOk());
    }

    @Override // w8.g_2.a
    public final String a(Context context) {
        return FirebaseCommonRegistrar.a(context);
    }

    @Override // x2.h_2.a
    public final h_2 c(Bundle bundle) {
        // Integer.toString(0, 36) and Integer.toString(1, 36) are simply "0" and "1". Either value
        // falls back to 1.0f when its key is absent.
        float first = bundle.getFloat(Integer.toString(0, 36), 1.0f);
        float second = bundle.getFloat(Integer.toString(1, 36), 1.0f);
        return new f1_2(first, second);
    }
}
