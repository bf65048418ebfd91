/*
 * Converts Retrofit responses into Either values with an ErrorResponseImpl on the left, and
 * converts those into Kotlin Result. Error bodies are decoded by a Json that skips unknown keys;
 * blank or undecodable bodies become an ErrorResponseImpl with NO_ERROR_CODE. responseToEither
 * rejects a successful null body, while responseToNullableEither keeps it.
 */
@file:JvmName("NetworkExtensionsKt")

package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.exceptions.ApiException
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

import java.io.IOException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import retrofit2.Response

import arrow.core.Either
import arrow.core.flatten

/**
 * The exception message becomes the error text; only when that message is null does the text quote
 * the raw body.
 */
private fun unkownErrorResponse(status: Int, body: String, e: Exception) =
    ErrorResponseImpl(status, NO_ERROR_CODE, e.message ?: "Couldn't parse error response: $body")

/**
 * Only these three exception types are caught; any other failure while decoding propagates to the
 * caller.
 */
fun parseErrorResponse(status: Int, body: String): ErrorResponseImpl =
    try {
        errorJson.decodeFromString(ErrorResponseImpl.serializer(), body)
    } catch (e: SerializationException) {
        unkownErrorResponse(status, body, e)
    } catch (e: IllegalArgumentException) {
        unkownErrorResponse(status, body, e)
    } catch (e: IllegalStateException) {
        unkownErrorResponse(status, body, e)
    }

@Throws(IOException::class)
internal fun <T> Response<T>.parseErrorResponse(): ErrorResponseImpl =
    errorBody()?.string().takeIf {
        !it.isNullOrBlank()
    }?.let {
        parseErrorResponse(code(), it)
    } ?: ErrorResponseImpl(code(), NO_ERROR_CODE, "Empty error body")

private val errorJson = Json {
    ignoreUnknownKeys = true
    isLenient = false
}

internal fun <T> responseToEither(block: () -> Response<T>): Either<ErrorResponseImpl, T> {
    // Exceptions thrown by the call or while reading the error body end up on the error side
    val caught: Either<Throwable, Either<ErrorResponseImpl, T?>> = try {
        val response = block()
        Either.Right(
            if (response.isSuccessful) Either.Right(response.body()) else Either.Left(response.parseErrorResponse())
        )
    } catch (e: Throwable) {
        Either.Left(e)
    }
    // Thrown exceptions are wrapped through ErrorResponseImpl's Throwable constructor; flatten
    // then merges both error layers into a single Left.
    val mapped: Either<ErrorResponseImpl, Either<ErrorResponseImpl, T?>> = when (caught) {
        is Either.Left -> Either.Left(ErrorResponseImpl(caught.value))
        is Either.Right -> Either.Right(caught.value)
    }
    // Any successful response with a null body, such as a 200 without content, becomes a Left with
    // HTTP_NO_CONTENT and "Empty body".
    return when (val flattened = mapped.flatten()) {
        is Either.Right -> flattened.value?.let { res -> Either.Right(res) }
            ?: Either.Left(ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body"))

        is Either.Left -> flattened
    }
}

internal fun <T> responseToNullableEither(block: () -> Response<T>): Either<ErrorResponseImpl, T?> {
    // Exceptions thrown by the call or while reading the error body end up on the error side
    val caught: Either<Throwable, Either<ErrorResponseImpl, T?>> = try {
        val response = block()
        Either.Right(
            if (response.isSuccessful) Either.Right(response.body()) else Either.Left(response.parseErrorResponse())
        )
    } catch (e: Throwable) {
        Either.Left(e)
    }
    val mapped: Either<ErrorResponseImpl, Either<ErrorResponseImpl, T?>> = when (caught) {
        is Either.Left -> Either.Left(ErrorResponseImpl(caught.value))
        is Either.Right -> Either.Right(caught.value)
    }
    // Unlike responseToEither, a successful null body stays Right(null).
    return mapped.flatten()
}

/**
 * A mapper that returns null fails with IllegalArgumentException; a Left fails with its stored
 * throwable if present, otherwise with an ApiException built from its code and message.
 */
fun <T, R> Either<ErrorResponseImpl, T>.toResult(mapper: (T) -> R?): Result<R> {
    return when (this) {
        is Either.Right -> value.let { v ->
            mapper(v)?.let { Result.success(it) } ?: Result.failure(IllegalArgumentException("Couldn't map $v"))
        }

        is Either.Left -> {
            val err = value
            Result.failure(err.throwable ?: ApiException(err.code, err.message))
        }
    }
}

fun <T> Either<ErrorResponseImpl, T>.toResult(): Result<T> = toResult<T, T> { it }
