/*
 * A Predicate whose kind code picks the test and whose c field holds its reference data. Kind 0
 * matches a pair of activities against a set of SplitPairFilter objects, and any other kind
 * matches a reflected Method against a reference Method. The and, negate and or overrides defer to
 * the default Predicate methods for every kind.
 */
package androidx.window.embedding;

import android.app.Activity;
import android.util.Pair;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.StrUtil;

import java.util.function.Predicate;

import java.lang.reflect.Method;
import java.util.Set;

public final class e implements Predicate {

    public final int a;

    public final Object b;

    /**
     * A Set of SplitPairFilter for kind 0, or the reference Method for any other kind.
     */
    public final Object c;

    public e(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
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
            case 0: {
                // A pair matches when any of the split pair filters matches it.
                Pair pair = (Pair) obj;
                // An empty set matches nothing and gives false, and the first matching filter ends
                // the loop.
                for (Object filter : (Set) this.c) {
                    if (((SplitPairFilter) filter).matchesActivityPair((Activity) pair.first, (Activity) pair.second)) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                // Same name and parameter types, with a return type the scanned one can take.
                Method method = (Method) this.c;
                Method other = (Method) obj;
                // StrUtil.equals is case-sensitive and treats two null names as equal.
                if (!StrUtil.equals(method.getName(), other.getName())) {
                    return false;
                }
                Class<?>[] types = method.getParameterTypes();
                Class<?>[] otherTypes = other.getParameterTypes();
                // containsAll ignores order and repeats, so the length check only limits the
                // count: for a reference (int, String), a candidate (String, int) or (int, int)
                // still passes. The return-type check needs the reference's type to be assignable
                // to the candidate's, so a reference returning String accepts a candidate
                // returning Object, but not the reverse.
                return types.length == otherTypes.length && ArrayUtil.containsAll(types, otherTypes)
                        && ClassUtil.isAssignable(other.getReturnType(), method.getReturnType());
            }
        }
    }
}
