/*
 * Chooses which creation extras a ViewModel lookup receives, deferring all work until invoked.
 */
package com.zalririx.androidkit.journey

import androidx.lifecycle.ViewModelStoreOwner

// Selector for fragment defaultViewModelCreationExtras member
class CreationExtrasLookup(
            private val getter: kotlin.jvm.functions.Function0<G1.a_2>?,
            private val lazy: Lazy<ViewModelStoreOwner>
                                 ) : kotlin.jvm.functions.Function0<G1.a_2> {

    /**
     * Three-step fallback: getter result, then the resolved owner's
     * defaultViewModelCreationExtras, then G1.a_2.a_3.b if the safe cast yields null.
     */
    override fun invoke() =
            getter?.invoke()
            ?: ((lazy.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras ?: G1.a_2.a_3.b)
}
