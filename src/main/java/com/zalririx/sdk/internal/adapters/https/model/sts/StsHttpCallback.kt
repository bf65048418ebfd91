/*
 * Base Retrofit callback for STS calls that splits each outcome into onSuccess with the decoded
 * body or onFailure with an OpenIdConnectAuthErrorRest. Subclasses therefore never handle Call or
 * Response objects.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.internal.utils.JsonConfig

import kotlinx.serialization.builtins.nullable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal abstract class StsHttpCallback<T : Any> : Callback<T>, StsHttpErrorCallback {
    abstract fun onSuccess(response: T)
    override fun onFailure(call: Call<T>, t: Throwable) {
        // A transport failure has no HTTP status, so -1 stands in for the code.
        onFailure(OpenIdConnectAuthErrorRest.of(t , -1))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(response.body()!!)
        } else {
            try {
                // A missing error body, unparsable JSON or a JSON null all throw and end in the
                // exception-based error, which keeps the real status code.
                onFailure(JsonConfig.json.decodeFromString(OpenIdConnectAuthErrorRest.serializer().nullable, response.errorBody()!!.string())!!)
            } catch (e: Exception) {
                onFailure(OpenIdConnectAuthErrorRest.of(e, response.code()))
            }
        }
    }
}
