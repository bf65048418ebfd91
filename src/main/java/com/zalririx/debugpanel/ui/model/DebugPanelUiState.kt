/*
 * Holds the debug panel's state: the feature flags it lists.
 */
package com.zalririx.debugpanel.ui.model

internal data class DebugPanelUiState(val featureFlags: List<FeatureFlagUiModel>)
