package app.cardscan

import androidx.fragment.app.Fragment
import si.a_2

class ActivityFactoryProvider(
    private val fragment: Fragment
) : a_2 {
    override fun invoke(): Any {
        // Fails with IllegalStateException before the fragment is attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
