package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.utils.JsonConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Decodes a JsonElement response body with the given deserializer and hands the result to the delegate
internal class DeserializingCallback<T>(
    private val delegate: Callback<T>,
    private val serializer: DeserializationStrategy<T>
) : Callback<JsonElement> {

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        // The delegate always receives a null Call, so it must not use its call argument.
        delegate.onFailure(null, t)
    }

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        // A null body fails the !! check.
        // Decoding errors also end here, and all of them go to delegate.onFailure. The try also
        // wraps delegate.onResponse, so an exception thrown there reaches delegate.onFailure as
        // well.
        try {
            delegate.onResponse(
                null,
                Response.success(
                    JsonConfig.json.decodeFromJsonElement(
                        serializer,
                        response.body()!!
                    )
                    , response.headers()
                )
            )
        } catch (e: Exception) {
            delegate.onFailure(null, e)
        }
    }
}
