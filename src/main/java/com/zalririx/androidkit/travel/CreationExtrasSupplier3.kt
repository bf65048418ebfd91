/*
 * Supplies the CreationExtras for creating a view model: the producer's extras when it returns
 * non-null, else the owner's default extras, else CreationExtras.Empty.
 */
package com.zalririx.androidkit.travel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [Function0] that provides [CreationExtras] from a nullable supplier, falling back to the owner's defaults
 */
class CreationExtrasSupplier3(
    private val extrasProducer: Function0<Any?>?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer returning null both fall through to the owner lookup
        // below.
        val result = extrasProducer?.invoke() as CreationExtras?
        if (result != null) return result

        val vmStoreOwner = owner
        return (vmStoreOwner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
