/*
 * Two static helpers: one runs a composable content lambda and then opens two nested replaceable
 * groups, the other shows a dialog under a tag derived from a class.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function3;

import reflect.TagResolver;

public final class c_2 {

    public static void a(int i, Function3 content, SkippableUpdater skippableUpdater, Composer composer, int groupKey, int innerGroupKey) {
        // Content is invoked before the groups start, with i as its third argument; both groups
        // stay open for the caller to end.
        content.invoke(skippableUpdater, composer, i);
        composer.startReplaceableGroup(groupKey);
        composer.startReplaceableGroup(innerGroupKey);
    }

    public static void b(Class cls, DialogFragment dialogFragment, FragmentManager fragmentManager) {
        dialogFragment.show(fragmentManager, TagResolver.resolve(cls).tag());
    }
}
