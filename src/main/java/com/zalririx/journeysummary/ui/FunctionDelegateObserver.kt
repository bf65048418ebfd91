/*
 * Adapts a plain function into a lifecycle Observer, calling it with each changed value.
 */
package com.zalririx.journeysummary.ui

import androidx.lifecycle.Observer

class FunctionDelegateObserver<T>(private val function: kotlin.Function1<T, Unit>) : Observer<T> {
    override fun onChanged(value: T) {
        this.function(value)
    }
}
