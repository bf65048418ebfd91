/*
 * Holds a yes/no feedback question with its possibly missing answer and an optional free-text
 * follow-up.
 */
package com.zalririx.common.domain.model

data class JourneyFeedback(
    val feedbackId: JourneyFeedbackId,
    val questionText: String,
    val answer: Boolean?,
    val followUp: FollowUp?,
) {
    data class FollowUp(
        val questionText: String,
        val answer: String,
    ) {
        data class Answer(
            val answer: String,
        )
    }

    /**
     * Unlike the outer type, this holds only the response, with no question text.
     */
    data class Answer(
        val answer: Boolean,
        val followUp: FollowUp.Answer?,
    )
}
