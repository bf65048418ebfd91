/*
 * Gson model for a flag object read from the is_enabled and is_available JSON fields; Keep
 * preserves it from shrinking.
 */
package com.zalririx.common.featureflags.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class IsFirebaseFlagEnabled(

    @SerializedName("is_enabled")
    val isEnabled: Boolean,

    @SerializedName("is_available")
    val isAvailable: Boolean
)
