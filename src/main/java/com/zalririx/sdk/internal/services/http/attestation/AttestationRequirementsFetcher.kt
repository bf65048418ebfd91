/*
 * Sends a GET request for the requirements and hands the call to the caller before running it. The
 * result is Success only when the status is successful, the body is non-blank and decodes, and
 * every endpoint validates. Every other outcome becomes Failure.
 */
package com.zalririx.sdk.internal.services.http.attestation

import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Retrieves the remote attestation ruleset from the backend and decodes it into validated
 * domain models.
 */
internal class AttestationRequirementsFetcher(
    private val baseUrl: String,
    private val client: OkHttpClient,
) : AttestationRequirementsFetching {
    override fun fetch(onCallCreated: (Call) -> Unit): AttestationRequirementsFetchResult {
        return try {
            val request = Request.Builder()
                .url("${baseUrl}v1/attestationRequirements")
                .get()
                .build()
            val call = client.newCall(request)
            // The caller gets the call before execute blocks, so it can track the request while it
            // runs.
            onCallCreated(call)

            // use closes the response on every path, including the early Failure returns.
            call.execute().use { response ->
                val cacheControl = response.header("Cache-Control")
                if (!response.isSuccessful) {
                    return@use AttestationRequirementsFetchResult.Failure(cacheControl)
                }

                // A missing or blank body counts as failure, not as an empty ruleset.
                val responseBody = response.body?.string()?.takeIf(String::isNotBlank)
                    ?: return@use AttestationRequirementsFetchResult.Failure(cacheControl)
                val decoded = json.decodeFromString(AttestationRequirementsResponse.serializer(), responseBody)
                if (!decoded.isValid()) {
                    return@use AttestationRequirementsFetchResult.Failure(cacheControl)
                }

                AttestationRequirementsFetchResult.Success(
                    response = decoded,
                    cacheControl = cacheControl,
                )
            }
        } catch (e: Throwable) {
            // Any throwable, decode errors included, yields Failure without a Cache-Control value.
            AttestationRequirementsFetchResult.Failure()
        }
    }

    private companion object {
        val json = Json {
            // Extra fields in the payload are skipped instead of failing the decode.
            ignoreUnknownKeys = true
            explicitNulls = false
        }
    }
}
