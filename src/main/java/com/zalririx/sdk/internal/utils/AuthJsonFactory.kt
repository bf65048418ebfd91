/*
 * Holds one shared Json built from the network and Instant serializer contributors, and exposes it
 * as a Retrofit converter factory.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.serialization.InstantSerializerContributor
import com.zalririx.sdk.internal.serialization.NetworkSerializersContributor
import com.zalririx.sdk.internal.serialization.SerializerModuleContributor
import kotlinx.serialization.json.Json
import retrofit2.Converter

internal object AuthJsonFactory {

    private val contributors: List<SerializerModuleContributor> = listOf(
        NetworkSerializersContributor,
        InstantSerializerContributor
    )

    /**
     * Lazy with no locking, so a first access from several threads at once is not guarded.
     */
    val json: Json by lazy(LazyThreadSafetyMode.NONE) { createJson(contributors) }

    fun converterFactory(): Converter.Factory = json.toRetrofitConverterFactory()
}
