/*
 * Two helpers: one mixes a string's hash with another hash and a multiplier, the other null-checks
 * a transition segment, opens a replaceable group and reports whether tracing is active.
 */
package app.ui;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public static int a(String key, int valueHash, int multiplier) {
        // Overflow wraps silently, as int arithmetic does.
        return (key.hashCode() + valueHash) * multiplier;
    }

    public static boolean b(Transition.Segment segment, String fromMaker, Composer composer, int isEmpty) {
        // fromMaker is the parameter name put in the NullPointerException message when segment is
        // null.
        Intrinsics.checkNotNullParameter(segment, fromMaker);
        composer.startReplaceableGroup(isEmpty);
        return ComposerKt.isTraceInProgress();
    }
}
