/*
 * Describes the alert that asks the user to confirm an account deletion before it happens: a title
 * and message from resources, no icon, a Cancel button, and a Delete button on a rounded primary
 * background. As with the confirmation model, the default argument builds the alert, and its
 * identifier sets it apart from the post-deletion alert.
 */
package com.zalririx.androidkit.settings.account.management.model

import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.EmptyDrawableUiModel
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

@JvmInline
value class DeleteAccountUiModel(
    val model: MessageAlertUiModel = createDefaultModel(),
) {
    companion object {
        const val DELETE_ACCOUNT_REQUEST_ACTION = "DELETE_ACCOUNT_REQUEST_ACTION"
        private fun createDefaultModel(): MessageAlertUiModel {
            // Both buttons keep their default visibility; only the right one is given a custom
            // background.
            return MessageAlertUiModel(
                icon = EmptyDrawableUiModel,
                messageVisibility = Visibility.VISIBLE,
                title = StringResLabelUiModel(R.string.DeleteAccountRequestConfirmationAlertTitle),
                message = StringResLabelUiModel(R.string.DeleteAccountRequestConfirmationAlertMessage),
                leftButton = ButtonActionUiModel(label = StringResLabelUiModel(R.string.GenericCancel)),
                rightButton = ButtonActionUiModel(label = StringResLabelUiModel(R.string.GenericDelete)),
                rightButtonBackground = DrawableResUiModel(R.drawable.btn_primary_rounded),
                identifier = DELETE_ACCOUNT_REQUEST_ACTION,
            )
        }
    }
}
