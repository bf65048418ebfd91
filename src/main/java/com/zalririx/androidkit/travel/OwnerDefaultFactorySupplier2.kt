/*
 * Picks the ViewModelProvider.Factory for a view model: the owner's default factory when the owner
 * supports one, otherwise the fragment's own default factory.
 */
package com.zalririx.androidkit.travel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * [Function0] that provides the default factory for the host view model
 */
class OwnerDefaultFactorySupplier2(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val vmStoreOwner = owner
        // Resolves the Lazy owner at call time, not at construction.
        val hasDefault =
            vmStoreOwner.value as? HasDefaultViewModelProviderFactory
        return hasDefault?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
