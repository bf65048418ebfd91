/*
 * Feedback card state; selectedButton is private, so outside code can't read it, yet equals
 * compares it.
 */
package com.zalririx.journeysummary.ui.model

import com.zalririx.common.domain.model.JourneyFeedbackId

data class JourneyFeedbackCardUiModel(
    val question: String,
    private val selectedButton: Int?,
    val isFeedbackProvided: Boolean,
    val feedbackId: JourneyFeedbackId
)
