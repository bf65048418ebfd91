/*
 * Supplies the view model store of the lazily resolved owner, creating the owner on first call.
 */
package com.zalririx.journeysummary.ui

internal class OwnerViewModelStoreProvider(
    private val owner: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>,
) : kotlin.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke() = owner.value.viewModelStore
}
