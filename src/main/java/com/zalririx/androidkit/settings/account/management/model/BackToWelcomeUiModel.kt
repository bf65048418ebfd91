/*
 * Wraps a ready-made alert shown after a one-time password error, with its title, message, and one
 * button that leads back. The default argument builds the whole alert, so callers can create it
 * with no arguments.
 */
package com.zalririx.androidkit.settings.account.management.model

import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.common.resources.R
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.EmptyActionUiModel
import com.zalririx.common.ui.model.EmptyDrawableUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

/**
 * As a value class it wraps exactly one property; at runtime it is usually just the alert, boxed
 * only when used as nullable or generic. The icon is hidden, and only the secondary action carries
 * a button.
 */
@JvmInline
internal value class BackToWelcomeUiModel(
    val message: MessageAlertUiModel = MessageAlertUiModel(
        icon = EmptyDrawableUiModel,
        iconVisibility = Visibility.GONE,
        title = StringResLabelUiModel(R.string.SMSOTPPromptErrorTitle),
        description = StringResLabelUiModel(R.string.SMSOTPPromptErrorMessage),
        primaryAction = EmptyActionUiModel(),
        secondaryAction = ButtonActionUiModel(
            text = StringResLabelUiModel(R.string.SMSOTPErrorPromptButtonTitle)
        ),
        primaryActionBackground = DrawableResUiModel(R.drawable.btn_primary_rounded)
    ),
)
