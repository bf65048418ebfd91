/*
 * Lists the results a journey feedback flow can hand back as a ResultNavigator: a journey id with
 * optional label and timestamp, or a follow-up. Either result navigates back.
 */
package app.flags

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import com.zalririx.androidkit.sdk.domain.journey.JourneyFeedback

sealed class JourneyFeedbackState : ResultNavigator() {
    class JourneyIdFeedbackState(
        val journeyId: String,
        val label: String?,
        val timestampMillis: Long
    ) : JourneyFeedbackState() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }

    class FollowUpFeedbackState(val followUp: JourneyFeedback.FollowUp) : JourneyFeedbackState() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }
}
