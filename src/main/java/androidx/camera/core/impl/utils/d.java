/*
 * String and map helpers with no shared state: a four-way concatenation, a code-to-name lookup,
 * and a method that puts four int values under four keys.
 */
package androidx.camera.core.impl.utils;

import java.util.HashMap;

public final class d {

    public static String a(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String c(int boundType) {
        if (boundType == 1) {
            return "INFLEXIBLE";
        }
        if (boundType == 2) {
            return "FLEXIBLE_UPPER_BOUND";
        }
        // Any code outside 1 to 3 yields the text "null".
        return boundType == 3 ? "FLEXIBLE_LOWER_BOUND" : "null";
    }

    public static void b(int width, HashMap hashMap, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        // The first key is paired with the parameter named width; the puts run in order, so a
        // repeated key keeps the later value.
        hashMap.put(key1, Integer.valueOf(width));
        hashMap.put(key2, Integer.valueOf(value2));
        hashMap.put(key3, Integer.valueOf(value3));
        hashMap.put(key4, Integer.valueOf(value4));
    }
}
