/*
 * Holds everything the settings screen renders: the enabled flag, loading and permission-dialog
 * state, an optional integer error message and an optional pending navigation.
 */
package com.zalririx.mitavio.ui.model

import unnamed.SmartStopSettingsNavigation

data class MitaVioSettingsUiState(
    val isMitaVioEnabled: Boolean,
    val isLoading: Boolean,
    val canChangeSettings: Boolean,
    val isNotificationPermissionDialogVisible: Boolean,
    val errorMessage: Int?,
    val navigation: SmartStopSettingsNavigation?,
)
