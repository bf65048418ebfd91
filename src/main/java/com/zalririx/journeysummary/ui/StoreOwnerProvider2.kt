/*
 * Invokes the producer on every call and casts the result to ViewModelStoreOwner, throwing when it
 * is not one.
 */
package com.zalririx.journeysummary.ui

import androidx.lifecycle.ViewModelStoreOwner

private class StoreOwnerProvider2(private val producer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer() as ViewModelStoreOwner
    }
}
