/*
 * Builds a property member descriptor from accessor descriptors. Modality, visibility and source
 * come from the getter and the name from propertyDescriptor. The property is a var exactly when a
 * setter is given.
 */
package app.descriptors

import app.annotations.Annotations
import app.symbols.CallableMemberDescriptor
import app.symbols.ClassDescriptor
import app.symbols.FunctionDescriptor
import app.symbols.PropertyDescriptor

/**
 * Always a plain declaration with no annotations, no original, and not external.
 */
class DeserializedPropertyDescriptor(
    ownerDescriptor: ClassDescriptor,
    val getterDescriptor: FunctionDescriptor,
    val setterDescriptor: FunctionDescriptor?,
    val propertyDescriptor: PropertyDescriptor
) : DeserializedMemberDescriptor(
    ownerDescriptor = ownerDescriptor,
    annotations = Annotations.Companion.EMPTY,
    modality = getterDescriptor.modality,
    visibility = getterDescriptor.visibility,
    isVar = setterDescriptor != null,
    name = propertyDescriptor.name,
    source = getterDescriptor.source,
    original = null,
    kind = CallableMemberDescriptor.Kind.DECLARATION,
    isExternal = false,
    contextReceiverParametersCount = null,
)
