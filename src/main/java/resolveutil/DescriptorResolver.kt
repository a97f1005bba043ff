package resolveutil

import descriptors.DeclarationDescriptor
import descriptors.ModuleDescriptor

object DescriptorResolver {
    /** The module that (directly or through its containers) holds the declaration. */
    @JvmStatic
    fun getModule(descriptor: DeclarationDescriptor): ModuleDescriptor =
        generateSequence(descriptor) { it.containingDeclaration }.filterIsInstance<ModuleDescriptor>().first()
}
