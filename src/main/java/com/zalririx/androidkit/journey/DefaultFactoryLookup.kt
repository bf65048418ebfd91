/*
 * Picks the ViewModel factory at invocation time, so the owner Lazy is not resolved at
 * construction.
 */
package com.zalririx.androidkit.journey

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Selector for fragment defaultViewModelProviderFactory member
class DefaultFactoryLookup(
            private val fragment: Fragment,
            private val lazy: Lazy<ViewModelStoreOwner>
                                   ) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {

    /**
     * If the owner is a HasDefaultViewModelProviderFactory, its factory is returned; otherwise the
     * safe cast gives null and the fragment's own defaultViewModelProviderFactory is used instead.
     */
    override fun invoke() = (lazy.value as? HasDefaultViewModelProviderFactory)
                                    ?.defaultViewModelProviderFactory
                            ?: fragment.defaultViewModelProviderFactory
}
