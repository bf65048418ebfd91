package app.cardscan

import androidx.fragment.app.Fragment
import si.a_2

/**
 * Supplies the fragment itself as the owner for the fragment-scoped store and factory providers.
 */
class FragmentProvider(
    private val fragment: Fragment
) : a_2 {
    override fun invoke(): Any {
        return fragment
    }
}
