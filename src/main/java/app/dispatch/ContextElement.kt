package app.dispatch

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * Context element that is stored under the [CoroutineExceptionHandler] key.
 */
interface ContextElement : CoroutineExceptionHandler {
	/**
	 * Reporting this key makes an implementation replace any exception handler already in a
	 * context.
	 */
	override val key: CoroutineContext.Key<*>
		get() = CoroutineExceptionHandler
}
