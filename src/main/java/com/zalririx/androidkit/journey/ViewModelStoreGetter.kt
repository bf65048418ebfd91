/*
 * Hands out the store of an owner resolved only on demand.
 */
package com.zalririx.androidkit.journey

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Wrapper for viewModelStore inside fragment
class ViewModelStoreGetter(private val lazy: Lazy<ViewModelStoreOwner>) : kotlin.jvm.functions.Function0<ViewModelStore> {

    /**
     * The first call forces lazy; subsequent calls return the same owner's store.
     */
    override fun invoke() = lazy.value.viewModelStore
}
