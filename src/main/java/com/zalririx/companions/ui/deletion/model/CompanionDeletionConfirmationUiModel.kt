/*
 * Wraps one alert message asking the user to confirm deleting a companion request, built from
 * shared string and drawable resources; by default the icon is hidden, Cancel is the secondary
 * action and Delete the primary one.
 */
package com.zalririx.companions.ui.deletion.model

import com.zalririx.common.R as CommonResources
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.EmptyDrawableUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

/**
 * As an inline value class with its single property, it keeps a distinct type; passing a message
 * replaces the entire default alert.
 */
@JvmInline
value class CompanionDeletionConfirmationUiModel(
    val message: MessageAlertUiModel = MessageAlertUiModel(
        icon = EmptyDrawableUiModel,
        iconVisibility = Visibility.GONE,
        title = StringResLabelUiModel(CommonResources.string.DeleteCompanionRequestConfirmationAlertTitle),
        description = StringResLabelUiModel(CommonResources.string.DeleteCompanionRequestConfirmationAlertMessage),
        secondaryAction = ButtonActionUiModel(text = StringResLabelUiModel(CommonResources.string.GenericCancel)),
        primaryAction = ButtonActionUiModel(text = StringResLabelUiModel(CommonResources.string.GenericDelete)),
        primaryActionBackground = DrawableResUiModel(CommonResources.drawable.btn_primary_rounded)
    )
)
