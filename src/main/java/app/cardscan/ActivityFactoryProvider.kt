/*
 * Hands back the host activity's default ViewModel factory; requireActivity throws if the fragment
 * is unattached.
 */
package app.cardscan

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ActivityFactoryProvider(
    private val fragment: Fragment
) : Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
