/*
 * Records an accepted legal document's type, version, acceptance time and MD5 string.
 */
package com.zalririx.common.domain.model

data class LegalDocumentAcceptance(
    val type: LegalDocumentType,
    val acceptedAt: Timestamp,
    val version: String,
    val md5: String
)
