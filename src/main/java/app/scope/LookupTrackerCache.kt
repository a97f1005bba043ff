/*
 * Bundles an ExtensionRegistry with protobuf extensions, one per kind of proto message. Each
 * extension is typed by the message it extends and the annotation data it holds. Most hold a list
 * of AnnotationProto, while propertyDefaults holds a single argument value instead.
 */
package app.scope

import app.proto.AnnotationProto
import app.proto.ClassProto
import app.proto.ConstructorProto
import app.proto.EnumEntryProto
import app.proto.FunctionProto
import app.proto.PackageProto
import app.proto.PropertyProto
import app.proto.TypeParameterProto
import app.proto.TypeProto
import app.proto.ValueParameterProto

import app.protobuf.ExtensionRegistry
import app.protobuf.GeneratedMessage

/**
 * PropertyProto is extended three times (properties, delegates and fields), so each of those
 * targets keeps its own annotation list. Every held list and value type is nullable. The class
 * only stores these values and adds no behavior of its own.
 */
open class LookupTrackerCache(
    val context: ExtensionRegistry,
    versionRequirements: GeneratedMessage.Extension<PackageProto, Int?>,
    val classes: GeneratedMessage.Extension<ClassProto, List<AnnotationProto>?>,
    val constructors: GeneratedMessage.Extension<ConstructorProto, List<AnnotationProto>?>,
    val functions: GeneratedMessage.Extension<FunctionProto, List<AnnotationProto>?>,
    val properties: GeneratedMessage.Extension<PropertyProto, List<AnnotationProto>?>,
    val delegates: GeneratedMessage.Extension<PropertyProto, List<AnnotationProto>?>,
    val fields: GeneratedMessage.Extension<PropertyProto, List<AnnotationProto>?>,
    val enumEntries: GeneratedMessage.Extension<EnumEntryProto, List<AnnotationProto>?>,
    val propertyDefaults: GeneratedMessage.Extension<PropertyProto, AnnotationProto.Argument.Value?>,
    val types: GeneratedMessage.Extension<TypeProto, List<AnnotationProto>?>,
    val typeParameters: GeneratedMessage.Extension<TypeParameterProto, List<AnnotationProto>?>,
    val valueParameters: GeneratedMessage.Extension<ValueParameterProto, List<AnnotationProto>?>
)
