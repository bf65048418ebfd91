/*
 * The four clock sources, which kotlinx serialization reads and writes under lowercase snake_case
 * names.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ClockSourceJson {
    @SerialName("client") CLIENT,
    @SerialName("server") SERVER,
    @SerialName("client_server") CLIENT_SERVER,
    @SerialName("client_server_fixed_offset") CLIENT_SERVER_FIXED_OFFSET
}
