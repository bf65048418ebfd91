/*
 * Mutable state for a campaign web page: its URL, request headers and visibility.
 */
package com.zalririx.promotion.ui.model

data class CampaignWebViewUiState(
    var campaignUrl: String?,
    var requestHeaders: Map<String, String>,
    var isVisible: Boolean,
)
