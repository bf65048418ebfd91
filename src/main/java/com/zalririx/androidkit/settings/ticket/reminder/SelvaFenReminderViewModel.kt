/*
 * Builds the reminder's pop-over model. The message is the alert title, followed by a blank line
 * and the half-fare card paragraph when the reminder says to show it. The change and
 * default-option string resources are passed as the button labels.
 */
package com.zalririx.androidkit.settings.ticket.reminder

import reminder.TicketSettingsReminder
import android.content.Context
import androidx.lifecycle.ViewModel
import com.zalririx.androidkit.R
import com.zalririx.common.model.MessagePopOverModel

class SelvaFenReminderViewModel(private val selvaFenReminder: TicketSettingsReminder) : ViewModel() {

    private fun buildMessage(showHalfFareCardMessage: Boolean, context: Context?): String {
        // With a null context both strings are empty, so the trim below turns "\n\n" into an empty
        // message instead of two bare newlines.
        var message = context?.getString(R.string.SelvaFenAlertTitle) ?: ""

        if (showHalfFareCardMessage) {
            val halFareCardMessage = context?.getString(R.string.AddHalfFareCardSelvaFenAlertParagraph) ?: ""
            message = "$message\n\n$halFareCardMessage".trim()
        }
        return message
    }

    fun createMessagePopOver(context: Context?): MessagePopOverModel {
        val message = buildMessage(selvaFenReminder.shouldShowHalfFareCardMessage(), context)

        return MessagePopOverModel(message, R.string.GenericChange, R.string.SelvaFenPromptDefaultOption, null)
    }

}
