/*
 * Returns the ViewModelStore of the owner the provider supplies; the hard cast throws if that
 * owner is not a ViewModelStoreOwner.
 */
package payment2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: FragmentOwnerProvider) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
