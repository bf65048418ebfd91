/*
 * Wraps a non-blank app name; for blank input such as "  ", of() calls Unreachable.x and then
 * returns null.
 */
package com.zalririx.sdk.api.domains

import unnamed.Unreachable

data class AppName private constructor(val value: String) {

    companion object {

        fun of(appName: String): AppName? {
            if (appName.isNotBlank()) return AppName(appName)
            Unreachable.x("App name should not be empty")
            return null
        }
    }

}
