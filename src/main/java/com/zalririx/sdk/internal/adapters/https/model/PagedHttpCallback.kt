package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.internal.utils.toErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Like HttpCallback for a list endpoint: the page's items come with the next page, read from the
 * response's Link header (rel=next); without that header there is no next page.
 */
@Suppress("WeakerAccess")
abstract class PagedHttpCallback<T> : Callback<List<T>>, HttpErrorCallback {

    override fun onFailure(call: Call<List<T>>?, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }

    override fun onResponse(call: Call<List<T>>?, response: Response<List<T>>) {
        try {
            if (response.isSuccessful) {
                onSuccess(HttpRequest.processResponsePaged(response))
            } else {
                onFailure(response.toErrorResponse())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(ErrorResponseImpl(response.code(), -1, response.message()))
        }
    }

    abstract fun onSuccess(response: PagedContainer<T>)
}
