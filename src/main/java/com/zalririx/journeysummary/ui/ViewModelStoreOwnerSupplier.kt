/*
 * Wraps an owner producer in a private function object, so callers get a supplier that defers to
 * the given producer.
 */
package com.zalririx.journeysummary.ui

internal fun defaultViewModelStoreOwnerSupplier(
    ownerProducer: kotlin.Function0<androidx.lifecycle.ViewModelStoreOwner>,
): kotlin.Function0<androidx.lifecycle.ViewModelStoreOwner> =
    DefaultViewModelStoreOwnerSupplier(ownerProducer)

private class DefaultViewModelStoreOwnerSupplier(
    private val supplier: kotlin.Function0<androidx.lifecycle.ViewModelStoreOwner>,
) : kotlin.Function0<androidx.lifecycle.ViewModelStoreOwner> {
    // Calls the producer on every invoke with no caching, so each call yields whatever the
    // producer returns then.
    override fun invoke() = supplier()
}
