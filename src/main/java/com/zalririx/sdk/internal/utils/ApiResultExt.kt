/*
 * Converts between Arrow's Either and ApiResult in both directions, mapping Right to Success and
 * Left to Failure.
 */
package com.zalririx.sdk.internal.utils

import arrow.core.Either
import com.zalririx.sdk.api.services.ApiResult

fun <Left, Right> Either<Left, Right>.toApiResult(): ApiResult<Right, Left> =
    when (this) {
        is Either.Right -> ApiResult.Success(value)
        is Either.Left -> ApiResult.Failure(value)
    }

/**
 * Swaps the type parameters back, so Failure becomes Either's left type.
 */
fun <Success, Failure> ApiResult<Success, Failure>.toEither(): Either<Failure, Success> =
    when (this) {
        is ApiResult.Success -> Either.Right(data)
        is ApiResult.Failure -> Either.Left(cause)
    }
