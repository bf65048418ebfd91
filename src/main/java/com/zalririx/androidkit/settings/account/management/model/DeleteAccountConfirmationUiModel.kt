/*
 * Describes the alert shown after an account has been deleted: a title and message from resources,
 * no icon, and a single visible Continue button. The default constructor argument builds this
 * model, so callers write DeleteAccountConfirmationUiModel().model.
 */
package com.zalririx.androidkit.settings.account.management.model

import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.EmptyDrawableUiModel
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

@JvmInline
value class DeleteAccountConfirmationUiModel(
    val model: MessageAlertUiModel = createDefaultModel(),
) {
    companion object {
        /**
         * Set as the alert's identifier, so a handler can tell this alert's button presses from
         * those of other alerts.
         */
        const val DELETE_ACCOUNT_PERFORMED_CONFIRMATION_ACTION = "DELETE_ACCOUNT_PERFORMED_CONFIRMATION_ACTION"
        private fun createDefaultModel(): MessageAlertUiModel {
            // The left button keeps a cancel label but is GONE, so Continue is the only action
            // offered.
            return MessageAlertUiModel(
                icon = EmptyDrawableUiModel,
                messageVisibility = Visibility.VISIBLE,
                title = StringResLabelUiModel(R.string.DeleteAccountPerformedAlertTitle),
                message = StringResLabelUiModel(R.string.DeleteAccountPerformedAlertMessage),
                leftButton = ButtonActionUiModel(
                    label = StringResLabelUiModel(R.string.GenericCancel),
                    visibility = Visibility.GONE,
                ),
                rightButton = ButtonActionUiModel(
                    label = StringResLabelUiModel(R.string.GenericContinue),
                ),
                identifier = DELETE_ACCOUNT_PERFORMED_CONFIRMATION_ACTION,
            )
        }
    }
}
