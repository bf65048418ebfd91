/*
 * Serializable model for one PTO consent, with an active flag, display names, action label,
 * optional markdown texts and a logo.
 */
package com.zalririx.marketing.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PtoConsentResponse(
    val id: String,
    val isActive: Boolean,
    val bottomContentMarkdown: String?,
    val topContentMarkdown: String?,
    val displayName: String,
    val secondaryDisplayName: String?,
    val consentActionName: String,
    val logo: PtoLogoResponse,
)
