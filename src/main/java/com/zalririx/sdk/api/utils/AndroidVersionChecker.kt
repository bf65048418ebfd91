package com.zalririx.sdk.api.utils

import unnamed.BuildVersion

internal object AndroidVersionChecker {

    val runsAtLeastAndroidQ: Boolean
    val runsAtLeastAndroidQFallback: Boolean

    init {
        // The SDK level is read, but both checks are fixed to true
        BuildVersion.sdkInt
        runsAtLeastAndroidQ = true
        runsAtLeastAndroidQFallback = true
    }

    /**
     * True when either flag is set. Both are fixed to true in init, so callers take the Android Q
     * branch.
     */
    fun deviceRunsAtLeastAndroidQ() = runsAtLeastAndroidQ || runsAtLeastAndroidQFallback


}
