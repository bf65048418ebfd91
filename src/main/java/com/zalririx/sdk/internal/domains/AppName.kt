/*
 * Wraps an app name in a value type whose private constructor forces callers through of, which
 * checks the raw string with ArgumentValidator first.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.utils.ArgumentValidator

data class AppName private constructor(val value: String) {
    companion object {
        fun of(appName: String): AppName {
            // Validates the name before wrapping it
            ArgumentValidator.INSTANCE.requireNotEmpty(appName)
            return AppName(appName)
        }
    }
}
