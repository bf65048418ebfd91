/*
 * Wraps an app domain string in a value type created only through of, with no validation.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName

data class AppDomain private constructor(
    @SerialName("appDomain")
    val value: String,
) {
    companion object {
        @JvmStatic
        fun of(appDomain: String) = AppDomain(appDomain)
    }
}
