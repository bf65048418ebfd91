/*
 * Returns the given fragment as an untyped owner, which OwnerViewModelStore casts back to
 * ViewModelStoreOwner.
 */
package selection2

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
