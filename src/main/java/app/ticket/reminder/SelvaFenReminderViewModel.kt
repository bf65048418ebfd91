/*
 * Builds the reminder pop-over model: a message plus change and default-option action texts. The
 * message is extended when the shared SelvaFenReminder has set swissCommunity.
 */
package app.ticket.reminder

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zalririx.androidkit.R
import com.zalririx.common.model.MessagePopOverModel

internal class SelvaFenReminderViewModel(
    private val selvaFenReminder: SelvaFenReminder,
) : ViewModel() {

    /**
     * Starts from the alert title and, when asked, appends the half-fare paragraph after a blank
     * line, then trims. With a null context both strings are empty, so "" joined with "" gives
     * "\n\n", which trims to "".
     */
    private fun reminderMessage(withHalfFareCard: Boolean, context: Context?): String {
        var message = context?.getString(R.string.SelvaFenAlertTitle).orEmpty()
        if (withHalfFareCard) {
            val halfFareParagraph =
                context?.getString(R.string.AddHalfFareCardSelvaFenAlertParagraph)
            message = listOf(message, halfFareParagraph.orEmpty())
                .joinToString(separator = "\n\n")
                .trim()
        }
        return message
    }

    fun createPopOver(context: Context?): MessagePopOverModel? {
        // The half-fare paragraph depends on swissCommunity, which is set by the last
        // updateCommunity call.
        return MessagePopOverModel(
            messageText = reminderMessage(
                withHalfFareCard = selvaFenReminder.swissCommunity,
                context = context
            ),
            primaryActionText = R.string.GenericChange,
            secondaryActionText = R.string.SelvaFenPromptDefaultOption,
            null,
        )
    }
}
