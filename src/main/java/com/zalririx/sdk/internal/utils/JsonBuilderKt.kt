package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.serialization.SerializerModuleContributor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Constructs a [Json] object that ignores unknown keys, does not encode default values and
 * includes the serializers modules of all [contributors].
 *
 * @param contributors - A list of `SerializerModuleContributor` objects whose modules are included.
 * @param applyCustomBuilder - Applied last to the `JsonBuilder` object for custom configuration, if needed. This parameter defaults to an empty function.
 * @returns A customized `Json` object.
 */
internal fun createJson(
    contributors: List<SerializerModuleContributor>,
    applyCustomBuilder: JsonBuilder.() -> Unit = {},
): Json = Json {
    // Fields sent by the server that the models do not declare are skipped instead of failing.
    ignoreUnknownKeys = true
    // Properties equal to their defaults are omitted, so the reader must assume the same defaults.
    encodeDefaults = false
    serializersModule = SerializersModule {
        // Two contributors that register the same class make include throw.
        contributors.forEach { contributor ->
            include(contributor.module)
        }
    }

    // This runs last, so it can override any setting above.
    applyCustomBuilder.invoke(this)
}

internal fun Json.toRetrofitConverterFactory(): Converter.Factory {
    return asConverterFactory(
        "application/json".toMediaType()
    )
}
