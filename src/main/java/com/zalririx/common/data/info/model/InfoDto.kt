/*
 * Info payload: compatibility string, download page, legal documents and time.
 */
package com.zalririx.common.data.info.model

data class InfoDto(
    private val clientCompatibility: String,

    val downloadPageUrl: String?,

    val legalDocuments: List<LegalDocumentResponse?>,

    val time: Long,
)
