package com.zalririx.androidkit.promotion.details.model

/**
 * @property campaignUrl URL to campaign content
 * @property requestHeaders headers required for campaign content to work
 * @property isVisible indication if WebView should be visible or hidden
 */
data class CampaignWebViewUiState(
    val campaignUrl: String?,
    val requestHeaders: Map<String, String>,
    val isVisible: Boolean
)
