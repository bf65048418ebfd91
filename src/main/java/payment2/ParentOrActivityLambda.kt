/*
 * Returns the parent fragment when nested, otherwise the host activity.
 */
package payment2

class ParentOrActivityLambda(val fragment: CardDetailsFragment) : () -> Any {
    override fun invoke(): Any = fragment.parentFragment ?: fragment.requireActivity()
}
