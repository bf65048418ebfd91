package com.zalririx.androidkit.journey

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a function to an [Observer]; two adapters are equal when they wrap the same function. */
internal class FunctionDelegateObserver(private val function: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>) :
        Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    /**
     * Equality follows the wrapped function, so a fresh adapter around the same function matches
     * one already registered.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    /**
     * Throws ClassCastException if function is not a di.i_2.
     */
    override val functionDelegate: di.i_2<*> get() = function as di.i_2<*>

    /**
     * Hash follows functionDelegate so it stays consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
