/*
 * Holds the delete-companion confirmation alert as a single MessageAlertUiModel. By default the
 * alert has no icon and a hidden title, puts cancel on the left button and delete on the right,
 * and draws the left button on the rounded primary background.
 */
package com.zalririx.multitraveler.ui.deletion.model

import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.EmptyDrawableUiModel
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

/**
 * Constructing it with no arguments gives the standard alert, and a caller can still pass a
 * different message.
 */
@JvmInline
value class CompanionDeletionConfirmationUiModel(
    val message: MessageAlertUiModel = MessageAlertUiModel(
        icon = EmptyDrawableUiModel,
        titleVisibility = Visibility.GONE,
        title = StringResLabelUiModel(R.string.DeleteCompanionRequestConfirmationAlertTitle),
        message = StringResLabelUiModel(R.string.DeleteCompanionRequestConfirmationAlertMessage),
        leftButton = ButtonActionUiModel(
            label = StringResLabelUiModel(R.string.GenericCancel)
        ),
        rightButton = ButtonActionUiModel(
            label = StringResLabelUiModel(R.string.GenericDelete)
        ),
        leftButtonBackground = DrawableResUiModel(R.drawable.btn_primary_rounded),
    )
)
