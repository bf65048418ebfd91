/*
 * Holds the display state of the notification settings section: a header, receipt and bonus toggle
 * rows, and separate visibilities for the whole section and for each row.
 */
package com.zalririx.androidkit.settings.account.notification.model

import com.zalririx.common.list.model.LabelSubtitleToggleItemUiModel
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class NotificationSettingsUiModel(
    val sectionHeader: SectionHeaderTextData,
    val receiptSwitch: LabelSubtitleToggleItemUiModel,
    val bonusSwitch: LabelSubtitleToggleItemUiModel,
    val sectionVisibility: Visibility,
    val receiptVisibility: Visibility,
    val bonusVisibility: Visibility,
) : UiModel
