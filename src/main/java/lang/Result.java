package lang;

/** kotlin.Result's boxed form, for Java: a value, or a Result.Failure holding the throwable. */
public class Result {
    public static Object constructor_impl(Object value) {
        return value;
    }

    public static Throwable exceptionOrNull_impl(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
