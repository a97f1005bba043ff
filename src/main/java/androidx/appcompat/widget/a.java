package androidx.appcompat.widget;

/** A builder started with two strings (not part of AppCompat). */
public final class a {
    public static StringBuilder c(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }
}
