/*
 * Holds an optional app download url, legal documents and server timestamp.
 */
package com.zalririx.common.domain.model

data class Info(val appDownloadUrl: String?, val legalDocuments: List<LegalDocument>, val serverTimestamp: Timestamp)
