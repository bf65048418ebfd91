/*
 * Resolves the ViewModel factory from the lazily obtained owner, using the fragment as backup.
 */
package com.zalririx.androidkit.journey

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Wrapper for defaultViewModelProviderFactory inside fragment
class DefaultFactoryGetter(
            private val fragment: Fragment,
            private val lazy: Lazy<ViewModelStoreOwner>) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {

    /**
     * lazy.value is forced on every first call; owners implementing
     * HasDefaultViewModelProviderFactory supply their factory, any other owner gives way to the
     * fragment's.
     */
    override fun invoke() = (lazy.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)
                                 ?.defaultViewModelProviderFactory
                             ?: fragment.defaultViewModelProviderFactory
}
