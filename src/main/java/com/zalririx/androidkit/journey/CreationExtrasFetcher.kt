/*
 * Produces ViewModel creation extras on demand, from an optional getter or else from a lazily
 * resolved store owner.
 */
package com.zalririx.androidkit.journey

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

// Retriever for fragment defaultViewModelCreationExtras member
class CreationExtrasFetcher(
            private val getter: kotlin.jvm.functions.Function0<G1.a_2>?,
            private val lazy: Lazy<ViewModelStoreOwner>) :
        kotlin.jvm.functions.Function0<G1.a_2> {

    /**
     * A non-null getter's result always wins and lazy is never forced; otherwise the owner's
     * default extras apply, or G1.a_2.a_3.b when the owner lacks a default factory.
     */
    override fun invoke() = getter?.invoke()
                                 ?: ((lazy.value as? HasDefaultViewModelProviderFactory)
                                             ?.defaultViewModelCreationExtras ?: G1.a_2.a_3.b)
}
