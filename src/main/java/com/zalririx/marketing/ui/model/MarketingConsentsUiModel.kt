/*
 * State of the consents screen, where every field has a default, so an empty instance is valid.
 */
package com.zalririx.marketing.ui.model

data class MarketingConsentsUiModel(
    val rejsekortConsents: RejsekortConsentsUiModel? = null,
    val items: List<PtoConsentUiModel> = emptyList(),
    val selectedPto: PtoConsentUiModel? = null,
    val errorMessage: Int? = null,
)
