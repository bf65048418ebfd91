/*
 * Supplies the view model store of the lazily held owner. The owner is resolved on the first call.
 */
package com.zalririx.journeysummary.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreResolver(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
