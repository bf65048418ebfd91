package com.zalririx.androidkit.travel

import androidx.lifecycle.ViewModelStoreOwner

/**
 * [Function0] that provides the [ViewModelStoreOwner] produced by the given supplier
 */
class StoreSupplier(
    private val supplier: Function0<Any?>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        val result = supplier
        // Any result that is not a ViewModelStoreOwner, null included, throws here.
        return result() as ViewModelStoreOwner
    }
}
