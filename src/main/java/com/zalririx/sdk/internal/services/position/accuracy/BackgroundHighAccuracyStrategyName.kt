/*
 * Names the three background high-accuracy strategies; the default is DISABLED when Build.BRAND
 * equals "HUAWEI", otherwise REPEATING.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import android.os.Build

enum class BackgroundHighAccuracyStrategyName {
    LIMITED,
    DISABLED,
    REPEATING;

    companion object {
        private val default =
            if (Build.BRAND == "HUAWEI")
                DISABLED
            else
                REPEATING

        fun defaultStrategy() = default
    }
}
