/*
 * Holds one serializable visibility flag, read and written through kotlinx.serialization.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MarketingConsent(
    val isVisible: Boolean,
)
