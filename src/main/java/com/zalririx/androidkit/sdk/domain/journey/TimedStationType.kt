/*
 * Roles a stop can take within a public-transport leg.
 */
package com.zalririx.androidkit.sdk.domain.journey

import androidx.annotation.Keep

@Keep
enum class TimedStationType {
    PT_START, INTERMEDIATE, PT_END
}
