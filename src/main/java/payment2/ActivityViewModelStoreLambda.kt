/*
 * Returns the hosting activity's ViewModelStore each time it is invoked. requireActivity throws if
 * the fragment is not attached.
 */
package payment2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
