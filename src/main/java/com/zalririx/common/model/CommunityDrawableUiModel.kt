/*
 * Holds an optional image URL, a placeholder drawable resource and optional request headers.
 */
package com.zalririx.common.model

import androidx.annotation.DrawableRes

data class CommunityDrawableUiModel(
    val url: String?,
    @DrawableRes val placeholder: Int,
    val headers: Map<String, String>? = null
) : UiModel
