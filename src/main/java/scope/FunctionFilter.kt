/*
 * Decides, for a function descriptor within a class, whether that function is kept.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionFilter {
    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean

    object ExcludeAnnotatedFilter : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
            // Rejects functions that carry the annotation named by
            // ExcludedAnnotations.annotationName(); the class descriptor is not consulted.
            return !functionDescriptor.annotations.hasAnnotation(ExcludedAnnotations.annotationName())
        }
    }

    /**
     * Keeps every function, whatever its class or annotations.
     */
    object AcceptAllFilter : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
            return true
        }
    }
}
