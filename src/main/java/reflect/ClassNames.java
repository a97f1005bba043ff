package reflect;

/** Class names as error texts show them. */
public final class ClassNames {
    /** The class name without its package, inner classes joined with '.', e.g. "Map.Entry". */
    public static String nameOf(Class<?> type) {
        String name = type.getName();
        return name.substring(name.lastIndexOf('.') + 1).replace('$', '.');
    }
}
