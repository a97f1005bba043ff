package descriptors

import builtins.BuiltInTypes
import types.KotlinType

/** A declaration of the compiler model, inside its container (a module at the top). */
interface DeclarationDescriptor {
    val name: String
    val containingDeclaration: DeclarationDescriptor?
}

/** The module a declaration belongs to, with its built-in types. */
interface ModuleDescriptor : DeclarationDescriptor {
    val builtIns: BuiltInTypes
}

interface ClassifierDescriptor : DeclarationDescriptor

enum class ClassKind { CLASS, INTERFACE, ENUM_CLASS }

interface ClassDescriptor : ClassifierDescriptor {
    val kind: ClassKind
    val defaultType: KotlinType
    /** The scope of the class's static members. */
    val staticScope: Any
}

interface CallableDescriptor : DeclarationDescriptor

interface ValueParameterDescriptor : CallableDescriptor {
    val index: Int
    val annotations: List<Any>
    val type: KotlinType
    fun declaresDefaultValue(): Boolean
    val isCrossinline: Boolean
    val isNoinline: Boolean
    val varargElementType: KotlinType?
    val source: Any?
}
