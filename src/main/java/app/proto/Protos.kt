package app.proto

// The messages of compiled Kotlin metadata that serializer extensions attach data to.

class PackageProto
class ClassProto
class ConstructorProto
class FunctionProto
class PropertyProto
class EnumEntryProto
class TypeProto
class TypeParameterProto
class ValueParameterProto

class AnnotationProto {
    class Argument {
        class Value
    }
}
