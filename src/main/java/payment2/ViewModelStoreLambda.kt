package payment2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(ownerProducer: OwnerFragmentGetter) : () -> ViewModelStore {
    val ownerProducer: () -> ViewModelStoreOwner = ownerProducer

    /**
     * The store is looked up from the owner on every call.
     */
    override fun invoke() = ownerProducer().viewModelStore
}
