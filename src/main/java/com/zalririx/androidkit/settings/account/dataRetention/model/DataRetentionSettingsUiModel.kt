/*
 * Declares the sealed root for data retention settings screen states.
 */
package com.zalririx.androidkit.settings.account.dataRetention.model

import com.zalririx.common.ui.model.UiModel

/**
 * Sealed, so implementations stay in this module and package.
 */
internal sealed interface DataRetentionSettingsUiModel : UiModel
