/*
 * A Predicate whose kind code picks one of two tests on the target in b. Kind 0 checks window
 * metrics against a SplitRule using the global app context, and any other kind checks whether an
 * annotation Link's type is in a RelationType array. The and, negate and or overrides defer to the
 * default Predicate methods for every kind.
 */
package androidx.window.embedding;

import android.view.WindowMetrics;

import cn.hutool.core.annotation.Link;
import cn.hutool.core.annotation.RelationType;
import cn.hutool.core.util.ArrayUtil;

import java.util.function.Predicate;

public final class c_2 implements Predicate {

    /**
     * 0 selects the SplitRule test, and every other value the RelationType test.
     */
    public final int a;

    public final Object b;

    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        switch (this.a) {
            case 0:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.a) {
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.a) {
            case 0:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.a) {
            case 0:
                // b must be a SplitRule here, and the context comes from the global app holder
                // rather than from the caller.
                return ((SplitRule) this.b).checkParentMetrics$window_release(global.AppContext.get(), (WindowMetrics) obj);
            default:
                // b must be a RelationType array; a null link type matches only if the array holds
                // null.
                return ArrayUtil.contains((RelationType[]) this.b, ((Link) obj).type());
        }
    }
}
