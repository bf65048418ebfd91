/*
 * Carries a feedback question, a nullable selected-button view id readable only inside the class,
 * and whether feedback was provided.
 */
package com.zalririx.androidkit.travel.checkin.model

import androidx.annotation.IdRes
import com.zalririx.common.ui.model.UiModel

data class JourneyFeedbackUiModel(
    val question: String,
    @IdRes
    private val selectedButton: Int?,
    val isFeedbackProvided: Boolean
) : UiModel
