/*
 * Serializable model holding one flag, isPendingEnabled, nested inside LegalConfiguration.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LegalDocuments(
    val isPendingEnabled: Boolean
)
