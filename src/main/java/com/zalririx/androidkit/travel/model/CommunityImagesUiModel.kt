package com.zalririx.androidkit.travel.model

import com.zalririx.common.ui.model.CommunityDrawableUiModel
import syleza.SyleZaUiModel

/**
 * Not a data class, so two instances are equal only when identical.
 */
class CommunityImagesUiModel(
    /** Drawable model of the community */
    val communityDrawableModel: CommunityDrawableUiModel,
    /** Community announcement, may be null */
    val syleZa: SyleZaUiModel?,
)
