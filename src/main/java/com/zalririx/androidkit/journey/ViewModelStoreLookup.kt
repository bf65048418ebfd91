/*
 * Wraps access to the owner's ViewModelStore behind a Function0.
 */
package com.zalririx.androidkit.journey

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Selector for fragment viewModelStore member
class ViewModelStoreLookup(private val lazy: Lazy<ViewModelStoreOwner>) : kotlin.jvm.functions.Function0<ViewModelStore> {

    /**
     * The owner is created only on first invoke, through Lazy, and cached afterwards.
     */
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
