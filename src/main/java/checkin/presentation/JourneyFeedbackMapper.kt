/*
 * Maps a journey feedback record to its UI model, turning the nullable boolean answer into the id
 * of the selected emoji button.
 */
package checkin.presentation

import com.zalririx.androidkit.R
import com.zalririx.androidkit.sdk.domain.journey.JourneyFeedback
import com.zalririx.androidkit.travel.checkin.model.JourneyFeedbackUiModel

class JourneyFeedbackMapper {
    fun toUiModel(data: JourneyFeedback): JourneyFeedbackUiModel {
        return JourneyFeedbackUiModel(
            question = data.question,
            selectedButton = data.answer.let {
                // A null answer selects no button and also makes isFeedbackProvided false.
                when (it) {
                    true -> R.id.emoji_positive_feedback
                    false -> R.id.emoji_negative_feedback
                    null -> null
                }
            },
            isFeedbackProvided = data.answer != null
        )
    }
}
