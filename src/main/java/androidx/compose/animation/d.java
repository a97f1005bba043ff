package androidx.compose.animation;

/** Ends a builder with a boolean and a closing character and gives its text (not part of Compose). */
public final class d {
    public static String e(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
