// Stand-in for Google Play services' Tasks API: a continuation that makes the next task (its
// continueWithTask form) from the finished one.
package tasks;

public interface Converter {
    Object convert(ConvertContext task) throws Exception;
}
