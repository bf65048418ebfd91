package com.zalririx.promotion.ui.model

import com.zalririx.common.model.PriceUiModel

/**
 * The credit left on the user's vouchers, formatted for the promotions screen.
 */
data class VouchersAmountUiModel(val value: PriceUiModel)
