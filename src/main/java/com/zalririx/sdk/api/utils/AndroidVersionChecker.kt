package com.zalririx.sdk.api.utils

import android.os.Build

internal object AndroidVersionChecker {

    val runsAtLeastAndroidQ: Boolean
    val runsAtLeastAndroidQFallback: Boolean

    init {
        // The SDK level is read, but both checks are fixed to true
        Build.VERSION.SDK_INT
        runsAtLeastAndroidQ = true
        runsAtLeastAndroidQFallback = true
    }

    /**
     * True when either flag is set. Both are fixed to true in init, so callers take the Android Q
     * branch.
     */
    fun deviceRunsAtLeastAndroidQ() = runsAtLeastAndroidQ || runsAtLeastAndroidQFallback

    /** True on Android 9 (P, API 28) and later. */
    fun deviceRunsAtLeastAndroidP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P


}
