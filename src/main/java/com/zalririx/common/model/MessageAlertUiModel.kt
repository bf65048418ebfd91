/*
 * Carries what an alert message needs: an icon with its own visibility, a title, a description and
 * two actions.
 */
package com.zalririx.common.model

import com.zalririx.common.R as CommonResources
import com.zalririx.common.ui.model.ActionUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class MessageAlertUiModel(
    val icon: DrawableUiModel,
    val iconVisibility: Visibility,
    val title: LabelUiModel,
    val description: LabelUiModel,
    val secondaryAction: ActionUiModel,
    val primaryAction: ActionUiModel,
    val primaryActionBackground: DrawableUiModel = DrawableResUiModel(CommonResources.drawable.btn_green_rounded_bg),
    val positiveActionType: String? = null,
) : UiModel
