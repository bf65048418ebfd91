/*
 * Wraps suspend Retrofit calls so that every outcome becomes an Either. A successful status passes
 * through a caller-supplied transform into Right. An error status, an exception in the transform,
 * or an exception from the call itself becomes a Left ErrorResponseInternal. The three entry
 * points differ only in how they extract the body, and the paged one also reads the next page from
 * the Link header.
 */
package com.zalririx.sdk.internal.adapters.https.model

import android.net.Uri

import arrow.core.Either
import arrow.core.flatten
import arrow.core.left
import arrow.core.right

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.internal.DebugLogging
import com.zalririx.sdk.internal.utils.toErrorResponse

import retrofit2.Response

internal object HttpRequest {

    // Failures of the call itself become ErrorResponseImpl(throwable); failures while
    // handling the response become ErrorResponseImpl(code, -1, message).
    suspend fun <ResponseType, ResultType> executeRequest(
        block: suspend () -> Response<ResponseType>,
        transform: (Response<ResponseType>) -> ResultType
    ): Either<ErrorResponseInternal, ResultType> {
        // Either.catch turns a throw from block() into a Left that mapLeft wraps, and flatten
        // merges it with the inner Either built from a received response.
        return Either.catch<Either<ErrorResponseInternal, ResultType>> {
            val response = block()
            try {
                if (response.isSuccessful) {
                    transform(response).right()
                } else {
                    response.toErrorResponse().left()
                }
            } catch (e: Exception) {

                if (DebugLogging.isEnabled) {
                    e.printStackTrace()
                }

                // This branch also runs when toErrorResponse or the transform throws, so the
                // failure is reported with only the HTTP status and reason phrase.
                ErrorResponseImpl(response.code(), -1, response.message()).left()
            }
        }.mapLeft<ErrorResponseInternal> { throwable -> ErrorResponseImpl(throwable) }.flatten()
    }

    fun <T> processResponsePaged(response: Response<List<T>>): PagedContainer<T> {
        var nextPage: Page? = null
        val linkHeader = response.headers().get("Link")
        if (linkHeader != null) {
            val nextLink = linkHeader.replace("<", "").replace(">", "")
                .replace(";rel=next", "")
            val nextLinkAsUri = Uri.parse(nextLink)

            val after = nextLinkAsUri.getQueryParameter("after")
            try {
                // A missing or non-numeric items value throws and is swallowed, which leaves
                // nextPage null as if no further page existed.
                val items = nextLinkAsUri.getQueryParameter("items")!!.toInt()
                nextPage = Page.create(items, after)
            } catch (e: Exception) {
                if (DebugLogging.isEnabled) {
                    e.printStackTrace()
                }
            }
        }

        return PagedContainer(
            nextPage,
            items = response.body()!!
        )
    }

    suspend fun <T : Any> execute(block: suspend () -> Response<T?>): Either<ErrorResponseInternal, T> {
        // A null body throws inside the transform, so it ends as a Left rather than escaping to
        // the caller.
        return executeRequest(block) { it.body()!! }
    }

    suspend fun <T> executeNullable(block: suspend () -> Response<T?>): Either<ErrorResponseInternal, T?> {
        return executeRequest(block) { response -> response.body() }
    }

    suspend fun <T> executePaged(block: suspend () -> Response<List<T>>): Either<ErrorResponseInternal, PagedContainer<T>> {
        return executeRequest(block) { response -> processResponsePaged(response) }
    }
}
