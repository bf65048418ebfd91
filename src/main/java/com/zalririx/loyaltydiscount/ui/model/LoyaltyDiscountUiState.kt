/*
 * Immutable state for the discount screen; defaults describe an empty, idle form with submit
 * disabled.
 */
package com.zalririx.loyaltydiscount.ui.model

import androidx.annotation.StringRes
import com.zalririx.loyaltydiscount.R

data class LoyaltyDiscountUiState(
    val rejsekortCardId: String = "",
    val isSubmitButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val rejsekortCardAdded: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    @StringRes val actionLabel: Int? = R.string.GenericOK
)
