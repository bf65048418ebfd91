package app.descriptors

// True when the single parameter's type refers to the class java.lang.Object.
private fun isObjectEquals(function: FunctionDescriptor): Boolean {
    // Not exactly one parameter, or a type that is not a ClassifierType, means this is not
    // Object.equals.
    val parameterType = function.valueParameters.singleOrNull()?.type as? ClassifierType ?: return false
    val classifier = parameterType.classifier
    return classifier is ClassDescriptor && classifier.fqName?.asString() == "java.lang.Object"
}

private fun isBuiltinObjectMethod(function: FunctionDescriptor): Boolean {
    // Matches by name and parameter shape only, so an overload such as equals(String) is excluded.
    return when (function.name.asString()) {
        "equals" -> isObjectEquals(function)
        "hashCode", "toString" -> function.valueParameters.isEmpty()
        else -> false
    }
}

/**
 * Whether [descriptor] is an equals/hashCode/toString function whose containing declaration is builtin.
 */
fun isBuiltinObjectMember(descriptor: DeclarationDescriptor): Boolean {
    val containingDeclaration = descriptor.containingDeclaration
    return containingDeclaration.isBuiltin && descriptor is FunctionDescriptor && isBuiltinObjectMethod(descriptor)
}
