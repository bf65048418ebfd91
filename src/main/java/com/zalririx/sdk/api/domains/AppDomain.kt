/*
 * Wraps an app domain string behind a private constructor; unlike AppName.of, of() accepts any
 * value, even a blank one, without checks.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName

data class AppDomain
@Suppress("MemberVisibilityCanBePrivate")
private constructor(
    @SerialName("appDomain")
    val value: String
) {

    companion object {

        /**
         * Creates an [AppDomain] from the provided value.
         */
        @JvmStatic
        fun of(appDomain: String): AppDomain = AppDomain( appDomain)
    }
}
