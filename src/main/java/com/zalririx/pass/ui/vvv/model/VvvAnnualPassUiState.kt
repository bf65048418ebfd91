/*
 * Screen state for the annual pass: creation status, holder details, optional validity, names and
 * image, plus flags for the add button, delete confirmation and closing.
 */
package com.zalririx.pass.ui.vvv.model

import com.zalririx.common.ui.model.RegionDrawableUiModel

internal data class VvvAnnualPassUiState(
    val status: VvvAnnualPassStatus,
    val cardNumber: String,
    val passHolderName: String,
    val passHolderDateOfBirth: String,
    val validUntil: Long?,
    val dominoNames: List<String>?,
    val passImage: RegionDrawableUiModel?,
    val isAddButtonEnabled: Boolean,
    val isDeleteConfirmationVisible: Boolean,
    val isScreenClosed: Boolean,
    val errorMessage: Int?,
)
