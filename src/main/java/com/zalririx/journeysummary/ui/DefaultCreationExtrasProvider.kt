/*
 * Supplies the creation extras used to build a view model, taking the first available of three
 * sources in a fixed order.
 */
package com.zalririx.journeysummary.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasSupplier(
    private val extrasProducer: kotlin.Function0<androidx.lifecycle.viewmodel.CreationExtras>?,
    private val owner: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>,
) : kotlin.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
	override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
		// An explicit producer wins, and the lazy owner is read only when there is none; next come
		// the owner's default extras, then the empty extras.
		return extrasProducer?.invoke()
			?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
	}
}
