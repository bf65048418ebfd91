/*
 * Supplies the host activity's ViewModelStore, looked up on each call. requireActivity throws when
 * the fragment is not attached.
 */
package payment2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
