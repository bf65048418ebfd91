/*
 * Screen state for a half-fare pass: a resource-id title, holder text, three flags and a nullable
 * error resource.
 */
package com.zalririx.pass.ui.halffare.model

import androidx.annotation.StringRes

data class HalfFarePassUiState(
    @StringRes val title: Int,
    val passHolderName: String,
    val passHolderDateOfBirth: String,
    val isLoading: Boolean,
    val isDeleteConfirmationVisible: Boolean,
    val isScreenClosed: Boolean,
    @StringRes val errorMessage: Int?
)
