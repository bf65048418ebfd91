/*
 * Supplies the CreationExtras used to create a view model. It prefers the explicit producer, then
 * the owner's default extras, then an empty set.
 */
package com.zalririx.journeysummary.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // Only a null producer falls through. A non-null producer's result is returned as is,
        // without touching the owner.
        extrasProducer?.invoke()?.let { return it }
        // Reading the lazy value resolves the owner only when no producer was given.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
