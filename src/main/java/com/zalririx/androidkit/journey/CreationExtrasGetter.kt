/*
 * Supplies creation extras lazily, so the store owner is resolved only when a caller actually
 * needs them.
 */
package com.zalririx.androidkit.journey

import androidx.lifecycle.ViewModelStoreOwner

// Wrapper for defaultViewModelCreationExtras inside fragment
class CreationExtrasGetter(
            private val getter: kotlin.jvm.functions.Function0<G1.a_2>?,
            private val lazy: Lazy<ViewModelStoreOwner>) : kotlin.jvm.functions.Function0<G1.a_2> {

    /**
     * The getter is checked first; only when it is null is lazy.value read, falling back to
     * G1.a_2.a_3.b for owners without HasDefaultViewModelProviderFactory.
     */
    override fun invoke(): G1.a_2 = getter?.invoke()
                                 ?: ((lazy.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)
                             ?.defaultViewModelCreationExtras ?: G1.a_2.a_3.b)
}
