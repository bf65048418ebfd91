/*
 * Fetches the view model store of whatever the producer returns, which must implement
 * ViewModelStoreOwner.
 */
package selection2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
