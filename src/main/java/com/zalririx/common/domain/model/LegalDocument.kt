/*
 * Describes a legal document by type, version, URL and validity start date.
 */
package com.zalririx.common.domain.model

data class LegalDocument(
    val type: LegalDocumentType,
    val version: String,
    val url: String,
    val validFrom: ISO8601Date
)
