/*
 * Suspending calls on a companion's passes; each returns Either, with the server's error response
 * on the left and the result on the right, so callers branch instead of catching.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

/**
 * The passes of one of the user's companions.
 */
internal interface CompanionHttpAdapter2 {
    suspend fun createPass(companionId: String, pass: Pass): Either<ErrorResponseImpl, Pass>

    suspend fun getPass(companionId: String, passId: String): Either<ErrorResponseImpl, Pass>

    suspend fun getPasses(companionId: String): Either<ErrorResponseImpl, List<Pass>>

    /**
     * Success carries only Unit, as nothing but the outcome comes back.
     */
    suspend fun deletePass(companionId: String, passId: String): Either<ErrorResponseImpl, Unit>
}
