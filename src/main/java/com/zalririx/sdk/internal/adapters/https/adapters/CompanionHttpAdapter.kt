/*
 * Reads, creates, updates and deletes the current user's companions over HTTP through a
 * Retrofit-generated proxy, and returns every outcome as an Either of error or result. Each call
 * runs inside Either.catch, so a thrown exception becomes an ErrorResponseImpl. A non-successful
 * status becomes the left side through toErrorResponse, and the nested Either is then flattened.
 * Calls that expect a payload treat a null body as an error before CompanionMapper turns the REST
 * model into the domain type.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.services.companion.data.CompanionMapper
import com.zalririx.sdk.internal.utils.HTTP_NO_CONTENT
import com.zalririx.sdk.internal.utils.NO_ERROR_CODE
import com.zalririx.sdk.internal.utils.toErrorResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class CompanionHttpAdapter(
    authorized: Retrofit,
    private val mapper: CompanionMapper,
) : CompanionRemoteDataSource {
    /**
     * The Retrofit instance is used only to build this proxy and is not kept as a field.
     */
    private val api: CompanionApi = authorized.create()

    override suspend fun getCompanions(): Either<ErrorResponseImpl, Set<Companion>> =
        Either.catch {
            val response = api.listCompanions()
            // Both branches are themselves Eithers, so catch yields Either<Throwable,
            // Either<ErrorResponseImpl, T>>. The mapLeft and flatten calls below merge this into
            // one layer.
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            // a successful call without a body is reported as an error
            .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }
            .map { companions ->
                companions.filterNot { it is CompanionRest.UnknownType }
                    .map { mapper.toCompanion(it) }
                    .toSet()
            }

    override suspend fun createCompanion(draft: CompanionDraft): Either<ErrorResponseImpl, Companion> =
        Either.catch {
            val response = api.createCompanion(mapper.toCreateRest(draft))
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }
            .mapCompanionResult()

    /**
     * This call has no empty-body check, so a successful response with a null body, such as a 204,
     * still ends as Unit on the right.
     */
    override suspend fun deleteCompanion(id: String): Either<ErrorResponseImpl, Unit> =
        Either.catch {
            val response = api.deleteCompanion(id)
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .map { }

    override suspend fun updateCompanion(id: String, draft: CompanionDraft): Either<ErrorResponseImpl, Companion> =
        Either.catch {
            // The id goes both into the URL path and, through toUpdateRest, into the request body.
            val response = api.updateCompanion(id, mapper.toUpdateRest(id, draft))
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }
            .mapCompanionResult()

    override suspend fun getCompanion(id: String): Either<ErrorResponseImpl, Companion> =
        Either.catch {
            val response = api.getCompanion(id)
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }
            .mapCompanionResult()

    /**
     * Shared by the single-companion calls so that an exception thrown by the mapper becomes a
     * left value instead of escaping the suspend function.
     */
    private fun Either<ErrorResponseImpl, CompanionRest>.mapCompanionResult(): Either<ErrorResponseImpl, Companion> =
        flatMap { rest ->
            Either.catch { mapper.toCompanion(rest) }
                .mapLeft { ErrorResponseImpl(it) }
        }

    /**
     * The paths are relative to the base URL of the Retrofit instance. Each method returns
     * Response, so a non-2xx status is checked through isSuccessful rather than thrown.
     */
    interface CompanionApi {
        @GET("v1/users/me/companions")
        suspend fun listCompanions(): Response<List<CompanionRest>>

        @POST("v1/users/me/companions")
        suspend fun createCompanion(@Body draft: CreateCompanionRest): Response<CompanionRest>

        @PUT("v1/users/me/companions/{id}")
        suspend fun updateCompanion(
            @Path("id") id: String,
            @Body draft: UpdateCompanionRest,
        ): Response<CompanionRest>

        /**
         * The body is taken raw as ResponseBody and is never parsed or read by deleteCompanion.
         */
        @DELETE("v1/users/me/companions/{id}")
        suspend fun deleteCompanion(@Path("id") id: String): Response<ResponseBody>

        @GET("v1/users/me/companions/{id}")
        suspend fun getCompanion(@Path("id") id: String): Response<CompanionRest>
    }
}
