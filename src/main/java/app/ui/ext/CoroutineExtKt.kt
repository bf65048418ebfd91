package app.ui.ext

import app.result.Result
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

fun CancellableContinuation<Result>.resumeApiResult(apiResult: Result) {
  // Only an active continuation is resumed. For a cancelled or completed one, the result is logged
  // and dropped rather than resumed again.
  if (isActive) {
    resume(apiResult)
  } else {
    Timber.w("Coroutine continuation ApiResult not active for result: $apiResult")
  }
}

fun <T> CancellableContinuation<T>.resumeWithValue(result: kotlin.Result<T>) {
  if (isActive) {
    resumeWith(result)
  } else {
    Timber.w("Coroutine continuation not active for result: $result")
  }
}

/**
 * This function catches exceptions like [runCatching] does however it's safe to use within the Coroutine scope as it
 * rethrows [CancellationException]
 *
 */
suspend inline fun <T, R> T.runCatchingCoroutine(
  context: CoroutineContext,
  crossinline block: suspend (T) -> R
): kotlin.Result<R> {
  // The block runs in the given context, and the Result is handed back to the caller's context.
  return withContext(context) {
    try {
      kotlin.Result.success(block(this@runCatchingCoroutine))
    } catch (cVt: CancellationException) {
      Timber.i(cVt, "runCatchingCoroutine cancellableException")
      throw cVt
    } catch (t: Throwable) {
      Timber.e(t, "runCatchingCoroutine exception")
      kotlin.Result.failure(t)
    }
  }
}

/**
 * Resumes with the value only while the continuation is active; a cancelled or completed one
 * gets nothing, and the value is logged.
 */
fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
  if (isActive) {
    resume(value)
  } else {
    Timber.w("Coroutine continuation not active for value: $value")
  }
}

/** runCatchingCoroutine for a block without a receiver: runs it in context, rethrows cancellation. */
suspend inline fun <R> runCatching(
  context: CoroutineContext,
  crossinline block: suspend () -> R
): kotlin.Result<R> = Unit.runCatchingCoroutine(context) { block() }

/** The same as runCatching(context, block), in the form the repositories call it. */
suspend inline fun <R> asyncRunCatchingCoroutine(
  context: CoroutineContext,
  crossinline block: suspend () -> R
): kotlin.Result<R> = Unit.runCatchingCoroutine(context) { block() }
