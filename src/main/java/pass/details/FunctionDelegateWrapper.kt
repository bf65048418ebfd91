/*
 * onNavigateUp runs the wrapped function and returns its result.
 */
package pass.details

import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to the listener interface; wrappers of the same function compare equal.
internal class FunctionDelegateWrapper(
    private val function: kotlin.jvm.functions.Function0<Boolean>
) : androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun onNavigateUp(): Boolean = function()

    /**
     * Equality looks only at the delegate, so any listener that also exposes an equal
     * FunctionAdapter delegate matches; hashCode uses the same delegate to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener &&
                other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
