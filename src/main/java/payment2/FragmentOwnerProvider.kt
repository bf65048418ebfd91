/*
 * Returns the same wrapped fragment on every call, acting as the owner producer.
 */
package payment2

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
