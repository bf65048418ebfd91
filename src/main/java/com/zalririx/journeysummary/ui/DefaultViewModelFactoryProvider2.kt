/*
 * Builds a ViewModelProvider.Factory on demand. It resolves the lazy owner and uses that owner's
 * default factory when the owner implements HasDefaultViewModelProviderFactory, otherwise the
 * fragment's own default factory.
 */
package com.zalririx.journeysummary.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class DefaultViewModelFactoryProvider2(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner: ViewModelStoreOwner? = owner.value
        val backStackViewModelFactory = viewModelStoreOwner?.let { ownerViewModelStore ->
            (ownerViewModelStore as? HasDefaultViewModelProviderFactory)?.let { ownerWithDefault ->
                ownerWithDefault.defaultViewModelProviderFactory
            }
        }

        // An owner that is null or has no default factory both end here with the fragment's
        // factory.
        return backStackViewModelFactory ?: fragment.defaultViewModelProviderFactory
    }
}
