/*
 * Serializable holder of one flag, encoded under the DISPLAY_REJSEKORT_CONSENTS name and false
 * when absent on decode.
 */
package com.zalririx.marketing.ui.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketingConsentsRoute(
    @SerialName(DISPLAY_REJSEKORT_CONSENTS)
    val displayRejsekortConsents: Boolean = false,
)
