package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import b0.f_2;

import c0.b_2;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.lang.func.Supplier1;
import cn.hutool.core.lang.hash.Hash32;
import cn.hutool.core.net.NetUtil;

import e3.l_2;

import j$.util.function.Supplier;

import java.net.InetAddress;
import java.util.Map;

import p3.a;

import x2.d1_2;
import x2.h_2;

public final class u_2 implements Function, Hash32, Supplier1, Filter, h_2.a, l_2, w8.g_2.a {
    /**
     * Each call returns a new one-element array holding a fresh instance.
     */
    public final e3.h_2[] d() {
        return new e3.h_2[]{new a()};
    }

    @Override
    public final boolean accept(Object obj) {
        return NetUtil.b((InetAddress) obj);
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        return Long.valueOf(((SupportSQLiteDatabase) obj).getMaximumSize());
    }

    @Override // cn.hutool.core.lang.hash.Hash32
    public final int hash32(Object obj) {
        return CollUtil.f(obj);
    }

    @Override
    public final Number hash(Object obj) {
        return b_2.a(this, obj);
    }

    @Override // x2.h_2.a
    public final h_2 c(Bundle bundle) {
        try {
            return new d1_2(bundle);
        } catch (Throwable thrown) {
            // The throwable from the d1_2 constructor is rethrown as is, with no wrapping, even if
            // it is checked.
            throw rethrow$(thrown);
        }
    }

    @Override // cn.hutool.core.lang.func.Supplier1
    public final Supplier toSupplier(Object obj) {
        return f_2.a(this, obj);
    }

    @Override
    public final Object get(Object obj) {
        // The argument must be an Exception. It is wrapped, not thrown.
        return new RuntimeException((Exception) obj);
    }

    @Override
    public final String a(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns an empty string when there is no ApplicationInfo. Otherwise it returns the
        // target SDK level as decimal text, e.g. "34".
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override // e3.l_2
    public final e3.h_2[] b(Uri uri, Map map) {
        // The uri and map are ignored. The result is the same as d().
        return d();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
