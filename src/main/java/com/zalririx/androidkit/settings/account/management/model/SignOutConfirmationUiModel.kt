package com.zalririx.androidkit.settings.account.management.model

import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.common.resources.R
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.EmptyDrawableUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

/**
 * Sign-out confirmation UI model.
 */
@JvmInline
internal value class SignOutConfirmationUiModel(
    val message: MessageAlertUiModel = MessageAlertUiModel(
        icon = EmptyDrawableUiModel,
        iconVisibility = Visibility.GONE,
        title = StringResLabelUiModel(R.string.SignOutConfirmationDialogTitle),
        description = StringResLabelUiModel(R.string.SignOutConfirmationDialogDescription),
        primaryAction = ButtonActionUiModel(
            text = StringResLabelUiModel(R.string.GenericCancel)
        ),
        secondaryAction = ButtonActionUiModel(
            text = StringResLabelUiModel(R.string.SignOutConfirmationDialogAcceptButton)
        ),
        primaryActionBackground = DrawableResUiModel(R.drawable.btn_primary_rounded)
    ),
)
