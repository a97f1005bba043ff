package app.protobuf

/** A generated metadata message; Extension is a field of type T that extends message C. */
abstract class GeneratedMessage {
    class Extension<C, T>
}
