package com.zalririx.androidkit.journey

import androidx.lifecycle.ViewModelStoreOwner

// Wrapper for viewModelStore owner caster inside the fragment
class ViewModelStoreOwnerCaster(private val getter: kotlin.jvm.functions.Function0<*>)
            : kotlin.jvm.functions.Function0<ViewModelStoreOwner> {

    /**
     * Unchecked cast: throws ClassCastException when getter yields anything other than a
     * ViewModelStoreOwner.
     */
    override fun invoke() = getter.invoke() as ViewModelStoreOwner
}
