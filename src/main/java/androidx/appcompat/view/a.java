package androidx.appcompat.view;

/** String concatenation helper (not part of AppCompat). */
public final class a {
    public static String c(String first, String second) {
        return first + second;
    }
}
