/*
 * Declares the lookups of a class descriptor's constructors, nested classes, functions by name and
 * supertypes, each returning an untyped collection.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassMemberProvider {
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<*>
    fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<*>
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*>
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<*>

    /**
     * Answers every query with a new empty list, whatever the descriptor or name passed in.
     */
    object EmptyClassMemberProvider : ClassMemberProvider {
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> = listOf<Any>()

        override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<*> = listOf<Any>()

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*> = listOf<Any>()

        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<*> = listOf<Any>()
    }
}
