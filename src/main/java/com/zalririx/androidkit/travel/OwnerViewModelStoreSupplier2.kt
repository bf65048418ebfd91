package com.zalririx.androidkit.travel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * [Function0] that retrieves a view model store from the [Lazy] owner
 */
class OwnerViewModelStoreSupplier2(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val vmStoreOwner = owner
        // The owner is resolved only when invoked, so construction never touches it.
        return vmStoreOwner.value.viewModelStore
    }
}
