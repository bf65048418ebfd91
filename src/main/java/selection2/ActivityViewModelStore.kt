/*
 * Lazily supplies the hosting activity's view model store. requireActivity throws if the fragment
 * is detached.
 */
package selection2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(val activity: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.requireActivity().viewModelStore
    }
}
