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
import uk.B_2
import uk.C_2
import uk.D_2
import uk.x_2
import uk.z_2

class ZalririxHttpClient(
    private val gson: Gson,
    private val sdkProxy: ZalririxSdkManager,
    httpClientFactory: OkHttpClientFactory,
    private val applicationScope: CoroutineScope,
    private val dispatcherProvider: SourceProvider,
) : ApiClient {

    private val httpClient: z_2 = httpClientFactory.createClient()

    override fun get(
        requestArgs: RequestArgs,
        requestBody: Any?,
        responseBodyType: Class<*>,
        callback: ApiClient.ResultCallback,
    ) {
        applicationScope.launch(dispatcherProvider.secondSource) {
            executeRequest(
                buildRequest(requestArgs)
                    .j(toRequestBody(requestBody)),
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
                    .i(toRequestBody(requestBody)),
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
                buildRequest(requestArgs).d(),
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
            val requestBuilder = buildRequest(requestArgs)
            runCatching {
                handlePagedResponse(
                    httpClient.c(requestBuilder.d().b()).a(),
                    responseBodyType,
                ).getOrThrow()
            }.onSuccess { response ->
                withContext(dispatcherProvider.firstSource) {
                    callback.onPageLoaded(response)
                }
            }.onFailure {
                withContext(dispatcherProvider.firstSource) {
                    callback.onError(ErrorDescription.a(it))
                }
            }
        }
    }

    override fun cancel(requestArgs: RequestArgs, callback: ApiClient.ResultCallback) {
        applicationScope.launch(dispatcherProvider.secondSource) {
            executeRequest(
                buildRequest(requestArgs).i(C_2.a.c("", jsonMediaType)),
                Unit::class.java,
                callback,
            )
        }
    }

    private suspend fun buildRequest(requestArgs: RequestArgs): B_2.a_2 {
        val request = sdkProxy.requestBuilder2.buildWithValidCredentials(
            requestArgs.path,
            requestArgs.urlQueryParams,
            requestArgs.appHeaders,
        )

        val executeRequest = B_2.a_2().m(request.url)
        request.headers.forEach { (key, value) ->
            executeRequest.a(key, value)
        }
        return executeRequest
    }

    private suspend fun executeRequest(
        requestBuilder: B_2.a_2,
        responseBodyType: Class<*>,
        callback: ApiClient.ResultCallback,
    ) {
        runCatching {
            handleResponse(
                httpClient.c(requestBuilder.b()).a(),
                responseBodyType,
            ).getOrThrow()
        }.onSuccess {
            withContext(dispatcherProvider.firstSource) {
                callback.onSuccess(it)
            }
        }.onFailure {
            withContext(dispatcherProvider.firstSource) {
                callback.onError(ErrorDescription.a(it))
            }
        }
    }

    private fun getErrorDescription(
        response: D_2,
    ): ErrorDescription = try {
        gson.fromJson(response.b()?.q(), ErrorDescription::class.java)
    } catch (ex: JsonSyntaxException) {
        Timber.e(ex, "getErrorBodyOrDefault JSON error")
        ErrorDescription.a(ex)
    }

    // Reads the paging info ("items" and "after") from the "Link" response header.
    private fun parsePage(response: D_2): Page? {
        var page: Page? = null
        response.t().a("Link")?.let { link ->
            val linkCleaned = link
                .replace("<", "")
                .replace(">", "")
                .replace("", "")
            try {
                page = linkCleaned
                    .split(*charArrayOf())
                    .getOrNull(1)
                    ?.splitToSequence(*charArrayOf())
                    ?.map { it.split(*charArrayOf()) }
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
        response: D_2,
        responseBodyType: Class<*>,
    ): Result<PagedContainer<*>> = if (response.v()) {
        try {
            val link = parsePage(response)
            response.b()?.let {
                (gson.fromJson(
                    it.q(),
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
            Result.failure(ErrorDescription.a(ex))
        }
    } else {
        Result.failure(getErrorDescription(response))
    }

    private fun handleResponse(
        response: D_2,
        responseBodyType: Class<*>,
    ): Result<Any?> = if (response.v()) {
        try {
            if (responseBodyType == Unit::class.java) {
                Result.success(Unit)
            } else {
                response.b()?.let { reponseBody ->
                    reponseBody.q()?.let {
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
            Result.failure(ErrorDescription.a(ex))
        }
    } else {
        Result.failure(getErrorDescription(response))
    }

    private fun toRequestBody(requestBody: Any?): C_2 {
        val body = if (requestBody is JSONObject) {
            requestBody.toString()
        } else {
            gson.toJson(requestBody)
        }

        return C_2.a.c(
            body,
            jsonMediaType,
        )
    }

    companion object {
        private val jsonMediaType = x_2.e.b(
            "application/json; charset=utf-8",
        )
    }
}
