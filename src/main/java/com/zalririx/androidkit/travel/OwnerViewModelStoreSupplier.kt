package com.zalririx.androidkit.travel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * [Function0] that retrieves a view model store from the [Lazy] owner
 */
class OwnerViewModelStoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val vmStoreOwner = owner
        // Reading value forces the lazy owner on first call, not at construction.
        return vmStoreOwner.value.viewModelStore
    }
}
