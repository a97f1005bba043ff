/*
 * Static helpers for appending to a builder and halving an int, plus a mapper that passes
 * FloatValue instances through unchanged.
 */
package app.ui;

import values.FloatValue;

import mapping.Mapper;

public final class a implements Mapper {
    public static String b(StringBuilder sb, float pitch, char c) {
        sb.append(pitch);
        sb.append(c);
        return sb.toString();
    }

    // halves the value, rounding toward negative infinity
    public static int a(int i) {
        int half = i / 2;
        if (i - 2 * half == 0) {
            return half;
        }
        // The sign of i ^ 2 matches the sign of i, so -3 gives -1 - 1 = -2 while 3 gives 1.
        return ((i ^ 2) >> 31 | 1) < 0 ? half - 1 : half;
    }

    @Override // mapping.Mapper
    public Object apply(Object obj) {
        // A non-FloatValue argument throws ClassCastException.
        return (FloatValue) obj;
    }
}
