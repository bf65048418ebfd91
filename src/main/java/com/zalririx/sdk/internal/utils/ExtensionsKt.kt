/*
 * Small internal helpers for Instant arithmetic, turning Retrofit error bodies and Arrow Either
 * values into Kotlin Result, awaiting Play Services tasks and colouring strings with ANSI codes.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import android.location.LocationManager
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.exceptions.ApiException
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.google.android.gms.tasks.Task
import kotlinx.serialization.decodeFromString
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal fun Instant.addDuration(duration: Duration): Instant = add(duration)

internal fun Instant.addMillis(millis: Long): Instant = addDuration(Duration.ofMillis(millis))

/**
 * The argument is passed as the first bound of Duration.between and the receiver as the second.
 */
internal fun Instant.durationBetween(instant: Instant): Duration = Duration.between(instant, this)

internal fun String.red(): String = "$ANSI_RED$this$ANSI_RESET"

internal fun Instant.subtractMillis(millis: Long): Instant = subtract(Duration.ofMillis(millis))

// 604 800 000 ms = 7 days
internal fun Instant.minusWeek(): Instant = subtractMillis(604_800_000L)

/**
 * A null or blank body, or one that decodes to JSON null, falls through to "Empty error body". A
 * body that cannot be parsed keeps the HTTP code and the exception message, and -1 fills the
 * second field.
 */
internal fun Response<*>.toErrorResponse(): ErrorResponseImpl = errorBody()
    ?.string()
    ?.run { takeIf { it.isNotBlank() } }
    ?.let { message ->
        try {
            JsonConfig.json.decodeFromString<ErrorResponseImpl?>(message)
        } catch (e: Exception) {
            ErrorResponseImpl(
                code(),
                -1,
                e.message ?: "Error body does not contain a well formed error"
            )
        }
    } ?: ErrorResponseImpl(code(), -1, "Empty error body")

/**
 * The unchecked cast holds because the identity mapper leaves a Right value's type unchanged.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R> Either<*, R>.resultValue(): Result<R> = mapResult { it } as Result<R>

/**
 * A Right holding null becomes a failure "Couldn't map null". A Left must hold an
 * ErrorResponseImpl, or the cast throws ClassCastException.
 */
internal fun Either<*, *>.mapResult(mapper: (Any?) -> Any?) = when (this) {
    is Either.Right<*> -> value
        .let(mapper)
        ?.let { Result.success(it) }
        ?: Result.failure(IllegalArgumentException("Couldn't map $value"))

    is Either.Left<*> -> (value as ErrorResponseImpl)
        .failure()
}

/**
 * A throwable already carried by the response is preferred over building an ApiException from its
 * code and message.
 */
private fun ErrorResponseImpl.failure() = Result.failure<Any>(
    throwable ?: ApiException(code, message)
)

internal suspend fun <T> Task<T>.await(): Either<Exception, T> = suspendCoroutine { continuation ->
    addOnFailureListener { continuation.resume(it.left()) }
        .addOnSuccessListener { continuation.resume(it.right()) }
}

/**
 * The fold is seeded with first, so an empty iterable returns first. The strict comparison keeps
 * the earlier of equal keys: for [2, 5, 5] with a seed of 0, the first 5 wins.
 */
internal fun <T, R : Comparable<R>> Iterable<T>.maxBy(first: T, selector: (T) -> R): T =
    fold(first) { previous, current -> if (selector(current) > selector(previous)) current else previous }

/**
 * Yields null when the service lookup returns something other than a LocationManager.
 */
internal val Context.locationManager: LocationManager?
    get() = getSystemService(Context.LOCATION_SERVICE) as? LocationManager

internal fun String.green() = "$ANSI_GREEN$this$ANSI_RESET"

/**
 * Each coloured string ends with this reset so that later terminal output returns to the default
 * colour.
 */
private const val ANSI_RESET = "\u001B[0m"
private const val ANSI_RED = "\u001B[31m"
private const val ANSI_GREEN = "\u001B[32m"

internal fun String.yellow() = "$ANSI_YELLOW$this$ANSI_RESET"

private const val ANSI_YELLOW = "\u001B[33m"
