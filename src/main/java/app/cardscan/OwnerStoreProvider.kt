package app.cardscan

import androidx.lifecycle.ViewModelStoreOwner
import si.a_2

class OwnerStoreProvider(
    parentFragmentProvider: ParentFragmentProvider
) : a_2 {
    private val ownerProducer: a_2 = parentFragmentProvider
    override fun invoke(): Any {
        // The parent is looked up again on every call; a non-ViewModelStoreOwner result throws
        // ClassCastException.
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
