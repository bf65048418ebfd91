package com.zalririx.sdk.api.utils

import android.os.Build

internal object AndroidVersionChecker {

    val runsAtLeastAndroidQ: Boolean
    val runsAtLeastAndroidQFallback: Boolean

    init {
        // The fallback also takes a Q preview build
        runsAtLeastAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        runsAtLeastAndroidQFallback = Build.VERSION.CODENAME == "Q"
    }

    /**
     * True when either flag is set.
     */
    fun deviceRunsAtLeastAndroidQ() = runsAtLeastAndroidQ || runsAtLeastAndroidQFallback

    /** True on Android 9 (P, API 28) and later. */
    fun deviceRunsAtLeastAndroidP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P


}
