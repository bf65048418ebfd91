package com.zalririx.androidkit.journey

import androidx.lifecycle.ViewModelStoreOwner

// Wrapper for defaultViewModelCreationExtras inside fragment
class CreationExtrasGetter(
            private val getter: kotlin.jvm.functions.Function0<G1.a_2>?,
            private val lazy: di.o_2<ViewModelStoreOwner>) : kotlin.jvm.functions.Function0<G1.a_2> {

    /**
     * An explicit getter always wins. Otherwise use the owner's default extras, falling back to
     * G1.a_2.a_3.b when the owner lacks defaults.
     */
    override fun invoke(): G1.a_2 = getter?.invoke()
                                 ?: ((androidx.fragment.app.V_2.a(lazy) as? androidx.lifecycle.HasDefaultViewModelProviderFactory)
                             ?.defaultViewModelCreationExtras ?: G1.a_2.a_3.b)
}
