package app.reflect;

import kotlin.jvm.internal.Intrinsics;

/** Short names of Kotlin's null and equality checks. */
public class l_2 {
    /** checkNotNullParameter: NullPointerException naming the parameter. */
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue: NullPointerException naming the expression. */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** throwUninitializedPropertyAccessException: a lateinit property read before it was set. */
    public static void m(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** areEqual: null-safe equals. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
