/*
 * Holds the pieces the data retention settings screen renders: a section header, a toggle row and
 * a privacy notice label.
 */
package com.zalririx.androidkit.settings.account.dataRetention.model

import com.zalririx.common.list.model.LabelSubtitleToggleItemUiModel
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.LabelUiModel

/**
 * Implements the sealed interface, so it is one case a when over it must cover.
 */
internal data class ActualDataRetentionSettingsUiModel(
    val sectionHeader: SectionHeaderTextData,
    val dataRetentionSwitch: LabelSubtitleToggleItemUiModel,
    val privacyNoticeLabel: LabelUiModel,
) : DataRetentionSettingsUiModel
