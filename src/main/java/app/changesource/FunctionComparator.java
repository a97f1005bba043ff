/*
 * Comparator backed by a Kotlin Function2: compare invokes the function on both arguments and
 * casts its result to Number to take the int value.
 */
package app.changesource;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final Function2 comparison;

    public FunctionComparator(Function2 function) {
        this.comparison = function;
    }

    @Override
    public final int compare(Object t0, Object t1) {
        return ((Number) this.comparison.invoke(t0, t1)).intValue();
    }
}
