/*
 * Holds a parsed HTTP problem-details error body, which ProblemDetailsSerializer reads and writes.
 * errorType maps the type URI to a known Type entry. Extensions keep raw JSON that is decoded on
 * demand through JsonProviderImpl.json, either by property delegate or by key.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.serialization.ProblemDetailsSerializer
import com.zalririx.sdk.internal.utils.JsonProviderImpl
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Serializable(with = ProblemDetailsSerializer::class)
internal data class ProblemDetails(
    val type: String = "about:blank",
    val title: String,
    val status: Int,
    val detail: String? = null,
    val instance: String? = null,
    val extensions: Map<String, JsonElement> = emptyMap()
) {
    /**
     * Matches exactly against each entry's fullValue, so the default about:blank or any unknown
     * type URI leaves this null.
     */
    val errorType: Type? = Type.entries.firstOrNull { it.fullValue == type }

    enum class Type(val value: String) {
        ACTIVE_SESSION_NOT_FOUND("active-session-not-found"),
        CONFLICTING_USER_SESSION("conflicting-user-session"),
        DEVICE_TOKEN_MISMATCH("device-token-mismatch"),
        INVALID_REQUEST("invalid-request"),
        USER_NOT_FOUND("user-not-found"),
        NOT_FOUND("not-found"),
        NOT_SUPPORTED("not-supported"),
        NOT_TRAVEL_READY("not-travel-ready"),
        TRAVELER_VALIDATION_FAILED("traveler-validation-failed"),
        CLIENT_INTEGRITY_REQUIREMENTS_NOT_MET("client-integrity-requirements-not-met");

        val fullValue get() = "https://errors.zalririx.com/$value"
    }

    // Delegate that decodes the extension named like the delegated property
    inline fun <reified T> extension(): ReadOnlyProperty<Any, T> = object : ReadOnlyProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // Throws NullPointerException when no extension has the property's name, and an
            // undecodable value throws a serialization error.
            val element = extensions[property.name]!!
            return JsonProviderImpl.json.decodeFromJsonElement<T>(element)
        }
    }

    inline fun <reified T> getExtensionAsClass(key: String): T? {
        // Returns null only for a missing key; a present value that fails to decode to T throws
        // rather than returning null.
        return extensions[key]?.let { JsonProviderImpl.json.decodeFromJsonElement<T>(it) }
    }
}
