/*
 * Holds the promotion details screen state in read-only properties: campaign URL with request
 * headers, leave action, terms model, left and accepted flags, next-step link, and optional error
 * and action label values.
 */
package com.zalririx.promotion.ui.details.model

import com.zalririx.common.ui.model.ActionUiModel
import com.zalririx.common.ui.model.EmptyActionUiModel
import com.zalririx.loyaltydiscount.R

import java.net.URL

/**
 * Every property has a default, so PromotionDetailsUiState() starts with no URL or link and an
 * empty action.
 */
data class PromotionDetailsUiState(
    val campaignUrl: String? = null,
    val requestHeaders: Map<String, String> = emptyMap(),
    val leaveCampaignAction: ActionUiModel = EmptyActionUiModel(),
    val termsAndConditionsModel: PromotionsTermsUiModel = PromotionsTermsUiModel(),
    val promotionLeft: Boolean = false,
    val termsAndConditionsAccepted: Boolean = false,
    val nextStepLink: URL? = null,
    val errorMessage: Int? = null,
    val actionLabel: Int? = R.string.GenericOK,
)
