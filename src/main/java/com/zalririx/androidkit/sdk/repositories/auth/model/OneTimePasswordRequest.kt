/*
 * Wraps a single non-null device id string, kept by @Keep.
 */
package com.zalririx.androidkit.sdk.repositories.auth.model

import androidx.annotation.Keep

@Keep
data class OneTimePasswordRequest(
    val deviceId: String,
)
