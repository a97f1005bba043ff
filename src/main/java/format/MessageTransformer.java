package format;

/** Turns a log message (and its compressed form) into the text to keep; null keeps nothing. */
public interface MessageTransformer {
    String transform(String message, String compressedMessage);
}
