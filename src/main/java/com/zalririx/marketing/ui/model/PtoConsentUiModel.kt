/*
 * One PTO's consent entry: id, title, logo, optional markdown above and below, and whether consent
 * is granted.
 */
package com.zalririx.marketing.ui.model

data class PtoConsentUiModel(
    val id: String,
    val title: String,
    val logo: PtoLogoUiModel,
    val topMarkdown: String?,
    val bottomMarkdown: String?,
    val consentTitle: String,
    val isConsentGranted: Boolean,
)
