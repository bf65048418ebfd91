/*
 * Image source: an optional URL with optional request headers, plus a required drawable
 * placeholder resource.
 */
package com.zalririx.common.ui.model

import androidx.annotation.DrawableRes

data class CommunityDrawableUiModel(
    val url: String?,
    @DrawableRes val placeholder: Int,
    val headers: Map<String, String>? = null
) : UiModel
