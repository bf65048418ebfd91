/*
 * Declares access to a shared Json configuration that is built from the given serializer module
 * contributors.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.serialization.SerializerModuleContributor

import kotlinx.serialization.json.Json

internal interface JsonProvider {
    val json: Json

    fun init(allModules: List<SerializerModuleContributor>)
}
