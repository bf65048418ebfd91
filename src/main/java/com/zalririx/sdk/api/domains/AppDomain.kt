package com.zalririx.sdk.api.domains

import unnamed.u2b

/**
 * Built only through of, which accepts any string without the blank check AppName.of applies.
 */
data class AppDomain
@Suppress("MemberVisibilityCanBePrivate")
private constructor(
    @u2b("appDomain")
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
