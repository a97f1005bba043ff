/*
 * True only for a class descriptor of exactly the given kind. Null or any other declaration gives
 * false.
 */
package resolve

import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.DeclarationDescriptor

object DescriptorUtils {
    @JvmStatic
    fun isKindOf(descriptor: DeclarationDescriptor?, kind: ClassKind): Boolean =
        descriptor is ClassDescriptor && descriptor.kind == kind
}
