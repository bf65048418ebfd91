/*
 * Display state for one settings field: its text and description, plus flags for enabled, visible
 * and optional.
 */
package com.zalririx.settings.ui.details.model

data class SettingsUiModel(
    val text: String,
    val description: String,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val isOptional: Boolean
)
