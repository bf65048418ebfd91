/*
 * Builds an ISO8601Date from the JSON element's string form and passes the raw text to the
 * ISO8601Date constructor without checking it here.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.ISO8601Date

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ISO8601DateTypeAdapter : JsonDeserializer<ISO8601Date> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): ISO8601Date {
    return ISO8601Date(json.asString)
  }

}
