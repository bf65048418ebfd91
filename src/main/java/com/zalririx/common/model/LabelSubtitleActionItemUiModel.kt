/*
 * Describes a row with a title, an optional subtitle, action label and icon, and a title color
 * that defaults to the grayscale_020 resource.
 */
package com.zalririx.common.model

import app.ui.ext.VisibilityMapper
import com.zalririx.common.R as CommonResources
import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class LabelSubtitleActionItemUiModel(
    val title: LabelUiModel,
    val subtitle: LabelUiModel?,
    val actionLabel: LabelUiModel?,
    val icon: DrawableUiModel?,
    val titleColor: ColorUiModel = ColorResUiModel(CommonResources.color.grayscale_020),
) : UiModel {

    /**
     * Recomputed on every read from whether actionLabel is non-null, passed through
     * VisibilityMapper.fromBoolean.
     */
    val actionVisibility: Visibility get() = VisibilityMapper.fromBoolean(actionLabel != null)
}
