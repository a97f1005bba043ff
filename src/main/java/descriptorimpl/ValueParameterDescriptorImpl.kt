package descriptorimpl

import descriptors.CallableDescriptor
import descriptors.ValueParameterDescriptor
import types.KotlinType

/** A value parameter of a callable; original is the parameter it was copied from, if any. */
class ValueParameterDescriptorImpl(
    override val containingDeclaration: CallableDescriptor,
    val original: ValueParameterDescriptor?,
    override val index: Int,
    override val annotations: List<Any>,
    override val name: String,
    override val type: KotlinType,
    private val declaresDefault: Boolean,
    override val isCrossinline: Boolean,
    override val isNoinline: Boolean,
    override val varargElementType: KotlinType?,
    override val source: Any?
) : ValueParameterDescriptor {
    override fun declaresDefaultValue() = declaresDefault
}
