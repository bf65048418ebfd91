/*
 * Data for an image loaded from an optional URL with optional request headers, plus a drawable
 * placeholder.
 */
package com.zalririx.common.ui.model

import androidx.annotation.DrawableRes

data class RegionDrawableUiModel(
    val url: String?,
    @DrawableRes
    val placeholder: Int,
    val headers: Map<String,String>? = null
) : UiModel
