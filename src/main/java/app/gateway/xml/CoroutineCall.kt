/*
 * Lets a plain block run as a suspend function of CoroutineScope; the scope is ignored.
 */
package app.gateway.xml

import kotlinx.coroutines.CoroutineScope

internal class CoroutineCall(private val block: () -> Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = block()
}
