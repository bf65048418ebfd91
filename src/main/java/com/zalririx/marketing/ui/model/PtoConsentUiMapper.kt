/*
 * Turns a domain PtoMarketingConsent into the PtoConsentUiModel shown on screen by copying its
 * fields one for one.
 */
package com.zalririx.marketing.ui.model

import com.zalririx.common.domain.model.PtoMarketingConsent

internal class PtoConsentUiMapper {
    /**
     * The nested domain logo is rebuilt as a new PtoLogoUiModel from its SVG and raster URLs, and
     * all other values pass through unchanged.
     */
    fun toUiModel(consent: PtoMarketingConsent) = PtoConsentUiModel(
        id = consent.id,
        title = consent.title,
        logo = PtoLogoUiModel(
            logoUrlSvg = consent.logo.logoUrlSvg,
            logoUrlRaster = consent.logo.logoUrlRaster,
        ),
        topMarkdown = consent.topMarkdown,
        bottomMarkdown = consent.bottomMarkdown,
        consentTitle = consent.consentTitle,
        isConsentGranted = consent.isConsentGranted,
    )
}
