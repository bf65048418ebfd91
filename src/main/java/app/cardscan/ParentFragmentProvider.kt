/*
 * Returns the search fragment's parent fragment; requireParentFragment throws when there is none.
 */
package app.cardscan

import kotlin.jvm.functions.Function0

class ParentFragmentProvider(
    private val fragment: SearchFragment
) : Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireParentFragment()
    }
}
