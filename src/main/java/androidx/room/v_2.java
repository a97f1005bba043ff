/*
 * Holds stateless callbacks: a filter for non-loopback IPv4 addresses, a database integrity check,
 * the installer package name as a form-factor string, and a restorer for a pair of floats from a
 * bundle.
 */
package androidx.room;

import android.content.Context;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.hutool.core.lang.Filter;
import java.net.Inet4Address;
import java.net.InetAddress;

import platform.FormFactor;
import player.BundleValue;

import x2.f1_2;

public final class v_2 implements Function, Filter, BundleValue.Creator, FormFactor.Provider {
    @Override
    public final boolean accept(Object obj) {
        // NetUtil.getLocalhost's filter: an IPv4 address other than loopback.
        InetAddress address = (InetAddress) obj;
        return !address.isLoopbackAddress() && address instanceof Inet4Address;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Boxes the integrity check result, so a failed check comes back as false rather than as
        // an exception.
        return Boolean.valueOf(((SupportSQLiteDatabase) obj).isDatabaseIntegrityOk());
    }

    @Override // platform.FormFactor.Provider
    public final String getFormFactor(Context context) {
        // FirebaseCommonRegistrar's installer entry: the app's installer package, '_' for ' ' and '/'.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer gives an empty string; otherwise spaces and slashes become underscores,
        // so "a b/c" becomes "a_b_c".
        return installer != null ? installer.replace(' ', '_').replace('/', '_') : "";
    }

    @Override // player.BundleValue.Creator
    public final BundleValue fromBundle(Bundle bundle) {
        // Keys are 0 and 1 written in base 36, that is "0" and "1"; a missing key defaults to
        // 1.0f.
        float first = bundle.getFloat(Integer.toString(0, 36), 1.0f);
        float second = bundle.getFloat(Integer.toString(1, 36), 1.0f);
        return new f1_2(first, second);
    }
}
