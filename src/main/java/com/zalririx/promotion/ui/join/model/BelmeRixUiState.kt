/*
 * Holds the immutable state of the promo code join screen. The defaults describe an empty, idle
 * form with the submit button disabled.
 */
package com.zalririx.promotion.ui.join.model

import androidx.annotation.StringRes
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.loyaltydiscount.R

/**
 * errorMessage and actionLabel hold string resource ids; errorMessage starts as null, and
 * actionLabel defaults to the generic OK string.
 */
internal data class BelmeRixUiState(
    val promoCode: String = "",
    val isSubmitButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val promotionJoined: Boolean = false,
    val promotionWithConditionsJoined: Boolean = false,
    val promoCodeEntry: PromoCodeEntry? = null,
    @StringRes val errorMessage: Int? = null,
    @StringRes val actionLabel: Int? = R.string.GenericOK,
)
