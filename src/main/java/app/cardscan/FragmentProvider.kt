/*
 * Returns the wrapped fragment itself and acts as the owner producer for the fragment-scoped
 * providers.
 */
package app.cardscan

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(
    private val fragment: Fragment
) : Function0<Any> {
    override fun invoke(): Any {
        return fragment
    }
}
