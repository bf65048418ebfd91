/*
 * Pairs one setting's value with its position and display flags. isVerificationRequired defaults
 * to false.
 */
package com.zalririx.settings.domain.model

data class SettingsItem<out T>(
    val value: T,
    val index: Int,
    val isEditable: Boolean,
    val isVisible: Boolean,
    val isVerificationRequired: Boolean = false,
)
