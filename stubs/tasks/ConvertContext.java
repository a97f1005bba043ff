// Stand-in for Google Play services' Tasks API: the finished task a Converter is handed.
package tasks;

public interface ConvertContext {
}
