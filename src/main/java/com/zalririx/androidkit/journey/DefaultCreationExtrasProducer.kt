package com.zalririx.androidkit.journey

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Default creation extras that use the extras of the given producer, else the default
 * creation extras of the owner, else empty extras.
 */
internal class DefaultCreationExtrasProducer(
    private val producer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * The lazy owner is resolved only when no producer is given; an owner without a default
     * factory yields CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = (producer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty)
}
