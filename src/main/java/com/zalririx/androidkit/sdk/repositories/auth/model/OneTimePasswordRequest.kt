package com.zalririx.androidkit.sdk.repositories.auth.model

import androidx.annotation.Keep

@Keep
internal data class OneTimePasswordRequest(
    val deviceId: String,
)
