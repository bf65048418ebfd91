/*
 * Creates, reads, lists and deletes a companion's passes over four REST endpoints scoped to the
 * current user, returning every outcome as an Either with ErrorResponseImpl on the left. Each
 * operation follows the same chain: the Retrofit call runs inside Either.catch, a non-successful
 * response becomes Left through toErrorResponse, thrown exceptions are wrapped, and the two error
 * layers are flattened. Single-pass results then require a non-null body and go through
 * mapToDomainPass, which also catches mapper exceptions. The list call drops unknown pass types
 * before mapping, and deletion ignores the body.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.services.user.PassMapper
import com.zalririx.sdk.internal.services.user.PassRestMapper
import com.zalririx.sdk.internal.utils.HTTP_NO_CONTENT
import com.zalririx.sdk.internal.utils.NO_ERROR_CODE
import com.zalririx.sdk.internal.utils.toErrorResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal class PassRestApi(authorized: Retrofit) : CompanionHttpAdapter2 {

    interface PassApi {
        @POST("v1/users/me/companions/{companionId}/passes")
        suspend fun createPass(
            @Path("companionId") companionId: String,
            @Body pass: PassRest,
        ): Response<PassRest>

        @GET("v1/users/me/companions/{companionId}/passes/{passId}")
        suspend fun fetchPass(
            @Path("companionId") companionId: String,
            @Path("passId") passId: String,
        ): Response<PassRest>

        @GET("v1/users/me/companions/{companionId}/passes")
        suspend fun fetchPasses(@Path("companionId") companionId: String): Response<List<PassRest>>

        @DELETE("v1/users/me/companions/{companionId}/passes/{passId}")
        suspend fun removePass(
            @Path("companionId") companionId: String,
            @Path("passId") passId: String,
        ): Response<Unit>
    }

    private val api = authorized.create(PassApi::class.java)

    /**
     * If the call returns 201 with no body, the result is Left carrying HTTP_NO_CONTENT and "Empty
     * body" rather than the real status code.
     */
    override suspend fun createPass(
        companionId: String,
        pass: Pass,
    ): Either<ErrorResponseImpl, Pass> =
        Either.catch {
            // The domain pass is converted by PassMapper inside Either.catch, so an exception
            // thrown during that conversion also becomes Left.
            val response = api.createPass(companionId, PassMapper.toRestPass(pass))
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            // a successful call without a body is reported as an error
            .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }
            .mapToDomainPass()

    /**
     * Follows the same chain as createPass: an empty body is an error, and conversion failures are
     * caught by mapToDomainPass.
     */
    override suspend fun getPass(
        companionId: String,
        passId: String,
    ): Either<ErrorResponseImpl, Pass> =
        Either.catch {
            val response = api.fetchPass(companionId, passId)
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }
            .mapToDomainPass()

    /**
     * For example, a body of three passes where one is UnknownPassTypeRest yields two domain
     * passes, and an empty array yields Right with an empty list.
     */
    override suspend fun getPasses(companionId: String): Either<ErrorResponseImpl, List<Pass>> =
        Either.catch {
            val response = api.fetchPasses(companionId)
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }
            // passes of unknown type are skipped
            .map { list -> list.filterNot { it is UnknownPassTypeRest }.map(PassRestMapper::toDomainPass) }

    /**
     * No body is required, so a 204 response counts as success and Right carries Unit.
     */
    override suspend fun deletePass(companionId: String, passId: String): Either<ErrorResponseImpl, Unit> =
        Either.catch {
            val response = api.removePass(companionId, passId)
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .map { Unit }

    /**
     * A Left input passes through untouched. For a Right input, the mapper runs inside
     * Either.catch, so a pass it cannot convert becomes Left instead of throwing to the caller.
     */
    private fun Either<ErrorResponseImpl, PassRest>.mapToDomainPass(): Either<ErrorResponseImpl, Pass> =
        flatMap { rest ->
            Either.catch { PassRestMapper.toDomainPass(rest) }
                .mapLeft { ErrorResponseImpl(it) }
        }
}
