/*
 * Pairs a push token with its platform string; @Keep protects it from shrinking.
 */
package com.zalririx.androidkit.common.domain

import androidx.annotation.Keep

@Keep
data class PushToken(
    val platform: String,
    val token: String,
)
