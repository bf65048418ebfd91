package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.utils.JsonConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Decodes a JsonElement response body with the given deserializer and hands the result to the delegate
internal class DeserializingCallback(
    private val delegate: Callback<Any>,
    private val serializer: DeserializationStrategy<*>
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The delegate always receives a null Call, so it must not use its call argument.
        delegate.onFailure(null, t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // A null body fails the !! check, and a body that is not a JsonElement fails the cast.
        // Decoding errors also end here, and all of them go to delegate.onFailure. The try also
        // wraps delegate.onResponse, so an exception thrown there reaches delegate.onFailure as
        // well.
        try {
            delegate.onResponse(
                null,
                Response.success(
                    JsonConfig.json.decodeFromJsonElement(
                        serializer,
                        response.body()!! as JsonElement
                    )
                    , response.headers()
                )
            )
        } catch (e: Exception) {
            delegate.onFailure(null, e)
        }
    }
}
