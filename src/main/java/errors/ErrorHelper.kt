/*
 * Throws IllegalStateException with the given message; its Nothing type lets callers use it as an
 * expression.
 */
package errors

import java.util.concurrent.ConcurrentHashMap

object ErrorHelper {
    private val cache: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()

    @JvmStatic
    fun fail(message: String = "should not be called"): Nothing {
        throw IllegalStateException(message)
    }
}
