// Stand-in for Google Play services' completed Task (short name a7.y_2) as the sign-in result
// gives it: k(type) returns the result, or throws the failure when it is of that type.
package a7;

public final class y_2 {
    private final Object result;
    private final Exception failure;

    public y_2(Object result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public <X extends Throwable> Object k(Class<X> type) throws X {
        if (failure == null) return result;
        if (type.isInstance(failure)) throw type.cast(failure);
        throw new RuntimeException(failure);
    }
}
