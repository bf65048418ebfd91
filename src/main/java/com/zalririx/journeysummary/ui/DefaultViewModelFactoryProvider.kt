/*
 * Supplies the view model factory, preferring the owner's default factory over the fragment's own.
 */
package com.zalririx.journeysummary.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory

internal class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>,
) : kotlin.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
	override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
		// Reading owner.value resolves the lazy owner; an owner that has no default factory falls
		// back to the fragment's factory.
		return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
	}
}
