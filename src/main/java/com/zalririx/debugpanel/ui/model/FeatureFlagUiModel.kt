/*
 * One feature flag row: its key, description, audience text and whether it is enabled.
 */
package com.zalririx.debugpanel.ui.model

import com.zalririx.common.featureflags.domain.model.FeatureFlagUniqueKey

internal data class FeatureFlagUiModel(
    val key: FeatureFlagUniqueKey,
    val description: String,
    val audience: String,
    val isEnabled: Boolean
)
