package androidx.compose.animation;

/** Appends a value, a separator character and the next label to a builder (not part of Compose). */
public final class f_2 {
    public static void b(StringBuilder sb, String value, char separator, String label) {
        sb.append(value);
        sb.append(separator);
        sb.append(label);
    }
}
