/*
 * Adapts an untyped owner producer into a ViewModelStoreOwner supplier. A null or non-owner result
 * throws at the cast.
 */
package com.zalririx.journeysummary.ui

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val ownerProducer: () -> Any?,
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
