/*
 * Names who caused a tracking event; in JSON each constant travels as its lowercase SerialName.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Who caused a tracking event.
 */
@Serializable
enum class TrackingEventSource {
    @SerialName("app") APP,
    @SerialName("user") USER,
    @SerialName("system") SYSTEM,
    @SerialName("unknown") UNKNOWN,
}
