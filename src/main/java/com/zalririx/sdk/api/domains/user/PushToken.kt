package com.zalririx.sdk.api.domains.user

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * A push notification token
 *
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PushToken
/**
 * JvmOverloads gives Java callers a token-only constructor, with platform defaulting to fcm.
 */
@JvmOverloads constructor(
    @Keep val token: String,
    // Always written out, even when it still holds the default value
    @EncodeDefault @Keep val platform: String = "fcm",
)
