/*
 * Runs an action up to a given number of attempts. retry loops immediately on any throwable, while
 * retrySuspend works on Result values, waits with capped exponential backoff between tries and
 * lets cancellation through.
 */
@file:JvmName("RetryKt")

package com.zalririx.sdk.internal.utils

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal inline fun <R> retry(
    attempts: Int,
    handleError: (Throwable) -> Unit = {},
    action: () -> R,
): R {
    // Counts the current attempt from 1; with attempts of 1 or less, the first failure is rethrown
    // without calling handleError.
    var statement = 1
    while (true) {
        try {
            return action()
        } catch (e: Throwable) {
            if (statement >= attempts) {
                throw e
            } else {
                handleError(e)
                statement++
            }
        }
    }
}

private const val EXPONENTIAL_BACKOFF_FACTOR = 2F

private const val EXPONENTIAL_BACKOFF_CAP_IN_SECONDS = 30

internal suspend fun <R> retrySuspend(
    attempts: Int,
    shouldRetry: (Throwable) -> Boolean = { true },
    action: suspend () -> Result<R>,
): Result<R> {
    var statement = 1
    while (true) {
        coroutineContext.ensureActive()
        // Cancellation is propagated, any other failure becomes a failed result
        val result = try {
            action()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        if (result.isSuccess) {
            return result
        }

        // shouldRetry receives the failure's exception; returning false stops at once with the
        // failed result.
        if (statement >= attempts || !shouldRetry(result.exceptionOrNull()!!)) {
            return result
        }

        // Waits 2^attempt seconds capped at 30: 2, 4, 8 and 16 seconds, then 30 from the fifth
        // wait on.
        val exponentialStep = EXPONENTIAL_BACKOFF_FACTOR
            .pow(statement)
            .toInt()
            .coerceAtMost(EXPONENTIAL_BACKOFF_CAP_IN_SECONDS)
        delay(exponentialStep.seconds)
        statement++
    }
}
