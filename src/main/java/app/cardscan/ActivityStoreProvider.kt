package app.cardscan

import androidx.fragment.app.Fragment
import si.a_2

class ActivityStoreProvider(
    private val fragment: Fragment
) : a_2 {
    override fun invoke(): Any {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return fragment.requireActivity().viewModelStore
    }
}
