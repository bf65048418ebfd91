package com.zalririx.androidkit.travel

import androidx.lifecycle.ViewModelStoreOwner

/**
 * [Function0] that provides the [ViewModelStoreOwner] produced by the given supplier
 */
class StoreSupplier2(
    private val supplier: Function0<Any?>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        val result = supplier
        // The supplier must return a ViewModelStoreOwner; anything else, even null, throws.
        return result() as ViewModelStoreOwner
    }
}
