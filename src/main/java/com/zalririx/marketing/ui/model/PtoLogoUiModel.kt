/*
 * Two optional logo URLs, one SVG and one raster; either may be null.
 */
package com.zalririx.marketing.ui.model

data class PtoLogoUiModel(
    val logoUrlSvg: String?,
    val logoUrlRaster: String?,
)
