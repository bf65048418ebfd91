package com.zalririx.androidkit.travel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * [Function0] that retrieves a view model store from the [Lazy] owner
 */
class OwnerViewModelStoreSupplier3(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val vmStoreOwner = owner
        // Each call reads the lazy owner, initializing it on the first call.
        return vmStoreOwner.value.viewModelStore
    }
}
