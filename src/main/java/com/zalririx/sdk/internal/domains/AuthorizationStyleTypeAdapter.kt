/*
 * Picks a concrete AuthorizationStyle from the JSON object's "type" string. "plain" and "oidc" are
 * passed back to the Gson context with the concrete class. "rotating" is built directly with empty
 * token and headers, and the rest of its JSON is ignored. A missing context, a missing type or an
 * unrecognized type ends in JsonParseException.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class AuthorizationStyleTypeAdapter : JsonDeserializer<AuthorizationStyle> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): AuthorizationStyle {
        val jsonObject = json?.asJsonObject
        // A null json or an absent "type" field leaves type null, which reaches the missing-type
        // error.
        val type = jsonObject?.get("type")?.asString
        // The context is checked before the type, so a null context reports that error first.
        return when (context) {
            null -> throw JsonParseException("Missing context for JSON deserialization")
            else -> when (type) {
                "plain" -> context.deserialize(json, PlainAuthorizationStyle::class.java)
                "oidc" -> context.deserialize(json, OpenIdConnectAuthorizationStyle::class.java)
                "rotating" -> RotatingAuthorizationStyle(TokenAndHeaders.empty)
                null -> throw JsonParseException("Missing type for authorization style")
                else -> throw JsonParseException("Unknown type $type for authorization style")
            }
        }
    }
}
