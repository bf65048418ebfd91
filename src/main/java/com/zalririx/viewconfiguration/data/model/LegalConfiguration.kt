/*
 * Serializable wrapper that nests one LegalDocuments object under legalDocuments.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LegalConfiguration(
    val legalDocuments: LegalDocuments
)
