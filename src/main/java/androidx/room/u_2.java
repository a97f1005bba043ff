/*
 * Holds several unrelated callbacks with no fields: a maximum-size query on a SQLite database, a
 * null-tolerant hash, a supplier that wraps an exception, an IPv6 address filter, a bundle
 * restorer, an extractor provider and a target-SDK reporter.
 */
package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.lang.func.Supplier1;
import cn.hutool.core.lang.hash.Hash32;
import extraction.ExtractorProvider;
import extraction.StreamExtractor;

import java.util.function.Supplier;

import java.net.Inet6Address;
import java.util.Map;

import p3.a;

import platform.FormFactor;
import player.BundleValue;

import x2.d1_2;

public final class u_2 implements Function, Hash32, Supplier1, Filter, BundleValue.Creator, ExtractorProvider, FormFactor.Provider {
    /**
     * Builds a new one-element array holding a fresh a on each call; getExtractors ignores its uri
     * and map and returns this.
     */
    public final StreamExtractor[] d() {
        return new StreamExtractor[]{new a()};
    }

    @Override
    public final boolean accept(Object obj) {
        // NetUtil.localIpv6s' filter.
        return obj instanceof Inet6Address;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Boxes the database's maximum size in bytes as a Long.
        return Long.valueOf(((SupportSQLiteDatabase) obj).getMaximumSize());
    }

    @Override // cn.hutool.core.lang.hash.Hash32
    public final int hash32(Object obj) {
        // CollUtil.group's default hash.
        return obj == null ? 0 : obj.hashCode();
    }

    /**
     * Delegates to hash32, so null hashes to 0 and the int is boxed as an Integer.
     */
    @Override
    public final Number hash(Object obj) {
        return hash32(obj);
    }

    @Override // player.BundleValue.Creator
    public final BundleValue fromBundle(Bundle bundle) {
        // Any throwable from the d1_2 constructor, checked ones included, is rethrown unchanged
        // through rethrow$, since fromBundle declares none.
        try {
            return new d1_2(bundle);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override // cn.hutool.core.lang.func.Supplier1
    public final Supplier toSupplier(Object obj) {
        // The supplier captures obj and creates the wrapper only when its get() is called.
        return () -> get(obj);
    }

    @Override
    public final Object get(Object obj) {
        // obj must be an Exception or the cast fails; it becomes the cause of the new unchecked
        // exception, which is returned, not thrown.
        return new RuntimeException((Exception) obj);
    }

    @Override // platform.FormFactor.Provider
    public final String getFormFactor(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // With no ApplicationInfo the result is an empty string; otherwise the target SDK level is
        // given as decimal text, for example 34 becomes "34".
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override // extraction.ExtractorProvider
    public final StreamExtractor[] getExtractors(Uri uri, Map map) {
        return d();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
