package com.zalririx.common.domain.model

/**
 * Represents a PTO marketing consent.
 *
 * @property id The consent identifier.
 * @property logo The provider logo.
 * @property title The consent title.
 * @property topMarkdown Optional markdown shown at the top.
 * @property bottomMarkdown Optional markdown shown at the bottom.
 * @property consentTitle The title of the consent itself.
 * @property isConsentGranted Whether the user has granted consent.
 */
data class PtoMarketingConsent(
    val id: String,
    val logo: Logo,
    val title: String,
    val topMarkdown: String?,
    val bottomMarkdown: String?,
    val consentTitle: String,
    val isConsentGranted: Boolean,
) {
    /**
     * Both URLs are nullable independently, so either, both or neither may be present; renderers
     * must handle a logo with no image.
     */
    data class Logo(
        val svgUrl: String?,
        val rasterUrl: String?,
    )
}
