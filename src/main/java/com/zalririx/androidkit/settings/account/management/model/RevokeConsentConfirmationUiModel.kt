/*
 * Wraps one alert model describing the revoke-consent confirmation; the default builds it from
 * string and drawable resources, with the icon hidden.
 */
package com.zalririx.androidkit.settings.account.management.model

import com.zalririx.androidkit.R
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.EmptyDrawableUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

/**
 * As a value class it is represented at runtime by its single MessageAlertUiModel where possible;
 * the empty icon is paired with GONE visibility so nothing shows in its place.
 */
@JvmInline
value class RevokeConsentConfirmationUiModel(
    val message: MessageAlertUiModel = MessageAlertUiModel(
        icon = EmptyDrawableUiModel,
        iconVisibility = Visibility.GONE,
        title = StringResLabelUiModel(R.string.RevokeConsentAlertTitle),
        label = StringResLabelUiModel(R.string.RevokeConsentAlertMessage),
        cancel = ButtonActionUiModel(StringResLabelUiModel(R.string.GenericCancel)),
        confirm = ButtonActionUiModel(StringResLabelUiModel(R.string.RevokeConsentAlertConfirm)),
        background = DrawableResUiModel(R.drawable.btn_primary_rounded)
    ),
)
