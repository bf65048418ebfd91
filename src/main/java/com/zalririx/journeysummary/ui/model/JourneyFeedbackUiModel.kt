/*
 * Holds a feedback question, an optional selected button and whether feedback was provided.
 */
package com.zalririx.journeysummary.ui.model

import com.zalririx.common.ui.model.UiModel

internal data class JourneyFeedbackUiModel(
    val question: String,
    private val selectedButton: Int?,
    val isFeedbackProvided: Boolean
) : UiModel
