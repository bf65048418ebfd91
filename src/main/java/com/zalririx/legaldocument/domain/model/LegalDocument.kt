package com.zalririx.legaldocument.domain.model

import com.zalririx.common.domain.model.LegalDocumentType

/**
 * Domain model for a legal document
 *
 * @property type the given [LegalDocumentType]
 * @property documentUrl the url of the given [LegalDocument] to show
 */
data class LegalDocument(val type: LegalDocumentType, val documentUrl: String)
