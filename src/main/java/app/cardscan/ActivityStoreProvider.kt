/*
 * Returns the host activity's ViewModelStore each call; requireActivity throws when the fragment
 * is not attached.
 */
package app.cardscan

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ActivityStoreProvider(
    private val fragment: Fragment
) : Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
