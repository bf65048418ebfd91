/*
 * Bundles the inputs a mapper needs to build the analytics settings model.
 */
package com.zalririx.androidkit.settings.account.analytics.model

import com.zalririx.common.data.port.MobileAnalyticsPreferences

/**
 * Data class equality includes the lambda, which compares by identity.
 */
internal data class AnalyticsSettingsUiModelMapperParams(
    val preferences: MobileAnalyticsPreferences,
    var privacyNoticeClickListener: () -> Unit,
)
