/*
 * Serializable wrapper around one MarketingConsent value, which must be serializable too.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MarketingConfiguration(
    val marketingConsent: MarketingConsent
)
