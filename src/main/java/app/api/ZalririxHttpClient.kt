/*
 * Sends API calls over OkHttp for the ApiClient interface and reports each outcome through a
 * callback. Every public method launches a coroutine in applicationScope on secondSource, builds
 * an authenticated request with buildRequest, and runs it blocking. It then turns the response
 * into a Result via handleResponse or handlePagedResponse. Successes and failures, including
 * thrown exceptions, are delivered to the callback on firstSource.
 */
package app.api

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dispatch.SourceProvider
import app.info.ZalririxSdkManager
import com.zalririx.common.utils.ErrorDescription
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class ZalririxHttpClient internal constructor(
    private val gson: Gson,
    private val sdkProxy: ZalririxSdkManager,
    httpClientFactory: OkHttpClientFactory,
    private val applicationScope: CoroutineScope,
    private val dispatcherProvider: SourceProvider,
) : ApiClient {

    /**
     * One client is created per instance and shared by every call this class makes.
     */
    private val httpClient: OkHttpClient = httpClientFactory.createClient()

    override fun get(
        requestArgs: RequestArgs,
        requestBody: Any?,
        responseBodyType: Class<*>,
        callback: ApiClient.ResultCallback,
    ) {
        applicationScope.launch(dispatcherProvider.secondSource) {
            executeRequest(
                buildRequest(requestArgs)
                    .put(toRequestBody(requestBody)),
                responseBodyType,
                callback,
            )
        }
    }

    override fun post(
        requestArgs: RequestArgs,
        requestBody: Any?,
        responseBodyType: Class<*>,
        callback: ApiClient.ResultCallback,
    ) {
        applicationScope.launch(dispatcherProvider.secondSource) {
            executeRequest(
                buildRequest(requestArgs)
                    .post(toRequestBody(requestBody)),
                responseBodyType,
                callback,
            )
        }
    }

    override fun fetch(
        requestArgs: RequestArgs,
        responseBodyType: Class<*>,
        callback: ApiClient.ResultCallback,
    ) {
        applicationScope.launch(dispatcherProvider.secondSource) {
            executeRequest(
                buildRequest(requestArgs).get(),
                responseBodyType,
                callback,
            )
        }
    }

    override fun fetchPaged(
        requestArgs: RequestArgs,
        responseBodyType: Class<*>,
        callback: ApiClient.PagedResultCallback,
    ) {
        applicationScope.launch(dispatcherProvider.secondSource) {
            // Building the request is outside runCatching, so an exception from buildRequest does
            // not reach the callback's onError.
            val requestBuilder = buildRequest(requestArgs)
            // An array class must be passed as responseBodyType, because handlePagedResponse casts
            // the parsed body to Array. A ClassCastException or an IOException from execute lands
            // in onFailure here.
            runCatching {
                handlePagedResponse(
                    httpClient.newCall(requestBuilder.get().build()).execute(),
                    responseBodyType,
                ).getOrThrow()
            }.onSuccess { response ->
                withContext(dispatcherProvider.firstSource) {
                    callback.onPageLoaded(response)
                }
            }.onFailure {
                withContext(dispatcherProvider.firstSource) {
                    callback.onError(ErrorDescription.fromThrowable(it))
                }
            }
        }
    }

    override fun cancel(requestArgs: RequestArgs, callback: ApiClient.ResultCallback) {
        applicationScope.launch(dispatcherProvider.secondSource) {
            executeRequest(
                buildRequest(requestArgs).post("".toRequestBody(jsonMediaType)),
                Unit::class.java,
                callback,
            )
        }
    }

    /**
     * The credential-bearing request is only used for its URL and headers, copied into a fresh
     * builder. That leaves the HTTP method and body for the caller to set.
     */
    private suspend fun buildRequest(requestArgs: RequestArgs): Request.Builder {
        val request = sdkProxy.requestBuilder.buildWithValidCredentials(
            requestArgs.path,
            requestArgs.urlQueryParams,
            requestArgs.appHeaders,
        )

        val executeRequest = Request.Builder().url(request.url)
        request.headers.forEach { (key, value) ->
            executeRequest.addHeader(key, value)
        }
        return executeRequest
    }

    private suspend fun executeRequest(
        requestBuilder: Request.Builder,
        responseBodyType: Class<*>,
        callback: ApiClient.ResultCallback,
    ) {
        // getOrThrow turns a failed Result into an exception, so thrown I/O errors and parse or
        // HTTP failures all reach the same onFailure branch.
        runCatching {
            handleResponse(
                httpClient.newCall(requestBuilder.build()).execute(),
                responseBodyType,
            ).getOrThrow()
        }.onSuccess {
            withContext(dispatcherProvider.firstSource) {
                callback.onSuccess(it)
            }
        }.onFailure {
            withContext(dispatcherProvider.firstSource) {
                callback.onError(ErrorDescription.fromThrowable(it))
            }
        }
    }

    private fun getErrorDescription(
        response: Response,
    ): ErrorDescription = try {
        gson.fromJson(response.body?.string(), ErrorDescription::class.java)
    } catch (ex: JsonSyntaxException) {
        Timber.e(ex, "getErrorBodyOrDefault JSON error")
        ErrorDescription.fromThrowable(ex)
    }

    // Reads the paging info ("items" and "after") from the "Link" response header.
    private fun parsePage(response: Response): Page? {
        var page: Page? = null
        response.headers["Link"]?.let { link ->
            val linkCleaned = link
                .replace("<", "")
                .replace(">", "")
                .replace(";rel=next", "")
            try {
                page = linkCleaned
                    .split('?')
                    .getOrNull(1)
                    ?.splitToSequence('&')
                    ?.map { it.split('=') }
                    ?.map { it[0] to it[1] }
                    ?.toMap().let { parts ->
                        val after = parts?.get("after")
                        Page.create(parts?.get("items")!!.toInt(), after)
                    }
            } catch (ex: Exception) {
                Timber.e(ex, "getPage error")
            }
        }
        return page
    }

    private fun handlePagedResponse(
        response: Response,
        responseBodyType: Class<*>,
    ): Result<PagedContainer<*>> = if (response.isSuccessful) {
        try {
            // The paging header is read before the body is consumed. A null link still yields a
            // container, with only the data.
            val link = parsePage(response)
            // If the body is absent or parses to null, the result is a failure built from
            // getErrorDescription.
            response.body?.let {
                (gson.fromJson(
                    it.string(),
                    responseBodyType,
                ) as Array<*>?)?.toList()?.let { data ->
                    Result.success(
                        PagedContainer(
                            link,
                            data,
                        ),
                    )
                }
            } ?: Result.failure(getErrorDescription(response))
        } catch (ex: JsonSyntaxException) {
            Timber.e(ex, "handlePagedResponse error")
            Result.failure(ErrorDescription.fromThrowable(ex))
        }
    } else {
        Result.failure(getErrorDescription(response))
    }

    private fun handleResponse(
        response: Response,
        responseBodyType: Class<*>,
    ): Result<Any?> = if (response.isSuccessful) {
        try {
            // Unit-typed calls ignore the body entirely and succeed as soon as the status is 2xx.
            if (responseBodyType == Unit::class.java) {
                response.close()
                Result.success(Unit)
            } else {
                response.body?.let { reponseBody ->
                    reponseBody.string().let {
                        // When Gson yields null, for instance on an empty body, the let chain
                        // gives null and falls through to the failure branch.
                        gson.fromJson(it, responseBodyType)
                            ?.let { result ->
                                // An empty object is handed over as a raw JSONObject of the body.
                                Result.success(
                                    if ("$result" == "{}") JSONObject(it) else result,
                                )
                            }
                    }
                } ?: Result.failure(getErrorDescription(response))
            }
        } catch (ex: JsonSyntaxException) {
            Timber.e(ex, "handleResponse JSON error")
            Result.failure(ErrorDescription.fromThrowable(ex))
        }
    } else {
        Result.failure(getErrorDescription(response))
    }

    private fun toRequestBody(requestBody: Any?): RequestBody {
        // A JSONObject is written with its own toString. Anything else, including null, which
        // becomes the text "null", is serialized by Gson.
        val body = if (requestBody is JSONObject) {
            requestBody.toString()
        } else {
            gson.toJson(requestBody)
        }

        return body.toRequestBody(
            jsonMediaType,
        )
    }

    companion object {
        /**
         * Shared by every request body and by the empty body sent by cancel.
         */
        private val jsonMediaType = (
            "application/json; charset=utf-8").toMediaType(
        )
    }
}
