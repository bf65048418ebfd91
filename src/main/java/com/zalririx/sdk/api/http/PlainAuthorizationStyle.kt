/*
 * Marks a style with no state: all instances compare equal and hash alike.
 */
package com.zalririx.sdk.api.http

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The stored access token is sent as it is.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
class PlainAuthorizationStyle : AuthorizationStyle() {
    /**
     * EncodeDefault keeps the "plain" tag in the JSON, where it picks the style on reading.
     */
    @EncodeDefault
    override val type: String = "plain"

    override fun equals(other: Any?): Boolean = other is PlainAuthorizationStyle

    override fun hashCode(): Int = type.hashCode()
}
