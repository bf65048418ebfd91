/*
 * Adapts a plain lambda into a LiveData Observer. Equality and hash follow the wrapped function,
 * so two adapters around the same lambda count as one observer.
 */
package com.zalririx.androidkit.settings.account

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Only another Observer that is also a FunctionAdapter can be equal, and only when both wrap
     * an equal delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
