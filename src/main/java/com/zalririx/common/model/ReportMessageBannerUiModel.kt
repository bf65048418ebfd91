/*
 * Adds a visibility value to a MessageBannerUiModel so the banner can be shown or hidden as one UI
 * model.
 */
package com.zalririx.common.model

import com.zalririx.common.ui.model.MessageBannerUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class ReportMessageBannerUiModel(
    val visibility: Visibility,
    val message: MessageBannerUiModel,
) : UiModel
