package com.zalririx.common.data.info.model

/**
 * One legal document, every field a plain required string.
 */
data class LegalDocumentResponse(
    val type: String,
    val version: String,
    val url: String,
    val validFrom: String,
)
