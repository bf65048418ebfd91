/*
 * Holds one process-wide Json instance, which init builds from the serializer modules; reading
 * json before that throws IllegalStateException.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.serialization.SerializerModuleContributor

import kotlinx.serialization.json.Json

internal object JsonProviderImpl : JsonProvider {
    private var jsonInstance: Json? = null

    override val json: Json
        get() = jsonInstance ?: error("JsonFactory is not initialized. Call init() before using json.")

    override fun init(allModules: List<SerializerModuleContributor>) {
        // Later calls are ignored even if they pass different modules, so the first module list
        // wins.
        if (jsonInstance != null) return
        jsonInstance = createJson(allModules)
    }
}
