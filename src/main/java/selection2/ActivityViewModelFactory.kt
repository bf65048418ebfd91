/*
 * Lazily supplies the hosting activity's default view model factory. requireActivity throws if the
 * fragment is not attached when invoked.
 */
package selection2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(val activity: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.requireActivity().defaultViewModelProviderFactory
    }
}
