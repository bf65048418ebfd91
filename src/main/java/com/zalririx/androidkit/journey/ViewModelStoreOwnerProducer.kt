package com.zalririx.androidkit.journey

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the ViewModelStoreOwner returned by the given producer.
 */
internal class ViewModelStoreOwnerProducer(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls the producer on every invoke; no result is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = producer.invoke()
}
