/*
 * Two class levels whose serial names and toString output are the same digit strings, 1 and 2.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ClassLevel(val stringValue: String) {
    @SerialName("1")
    FIRST("1"),

    @SerialName("2")
    SECOND("2");

    override fun toString(): String {
        return stringValue
    }
}
