// Stand-in for ExoPlayer's BundleableUtil (not served) under its short name: a(creator, bundles)
// rebuilds each value of a list.
package p4;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.List;

import player.BundleValue;

public final class d {
    public static ImmutableList a(BundleValue.Creator creator, List<Bundle> bundles) {
        ImmutableList.Builder builder = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            builder.add(creator.fromBundle(bundle));
        }
        return builder.build();
    }
}
