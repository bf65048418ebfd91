/*
 * Holds the pieces the analytics settings screen renders: a section header, a toggle row and a
 * privacy notice label.
 */
package com.zalririx.androidkit.settings.account.analytics.model

import com.zalririx.common.list.model.LabelSubtitleToggleItemUiModel
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.LabelUiModel

/**
 * Implements the sealed interface, so it is one case a when over it must cover.
 */
internal data class ActualAnalyticsSettingsUiModel(
    val sectionHeader: SectionHeaderTextData,
    val analyticsSwitch: LabelSubtitleToggleItemUiModel,
    val privacyNoticeLabel: LabelUiModel,
) : AnalyticsSettingsUiModel
