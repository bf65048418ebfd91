/*
 * Works like HttpCallback, except that the body is passed on as nullable. A successful response
 * with no body therefore reaches onSuccess as null instead of failing.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.utils.toErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("WeakerAccess")
abstract class HttpCallbackNullable<T> : Callback<T>, HttpErrorCallback {

    override fun onFailure(call: Call<T>?, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }

    override fun onResponse(call: Call<T>?, response: Response<T>) {
        // If onSuccess or toErrorResponse throws, onFailure is called with the HTTP status, code
        // -1 and the reason phrase.
        try {
            if (response.isSuccessful) {
                onSuccess(response.body())
            } else {
                onFailure(response.toErrorResponse())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(ErrorResponseImpl(response.code(), -1, response.message()))
        }
    }

    abstract fun onSuccess(response: T?)
}
