/*
 * Carries a legal document's type and version as plain strings.
 */
package com.zalririx.legaldocument.data.model

internal data class LegalDocumentRequest(
        val type: String,
        val version: String
)
