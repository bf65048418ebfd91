package com.zalririx.androidkit.journey

import androidx.lifecycle.ViewModelStoreOwner

// Casts the produced owner to a ViewModelStoreOwner
class ViewModelStoreOwnerCasterAlt(private val getter: kotlin.jvm.functions.Function0<*>) :
    kotlin.jvm.functions.Function0<ViewModelStoreOwner> {

    /**
     * Unchecked cast: throws ClassCastException when getter yields anything other than a
     * ViewModelStoreOwner.
     */
    override fun invoke() = getter.invoke() as ViewModelStoreOwner
}
