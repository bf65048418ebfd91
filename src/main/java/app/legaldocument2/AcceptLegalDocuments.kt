/*
 * Passes legal documents to the repository for acceptance, rejecting an empty list first.
 */
package app.legaldocument2

import com.zalririx.common.domain.model.LegalDocument

class AcceptLegalDocuments(private val legalDocumentRepository: LegalDocumentRepository) {

    suspend fun acceptDocuments(legalDocuments: List<LegalDocument>): Result<Unit> {
        // An empty list returns a failure without calling the repository.
        if (legalDocuments.isEmpty()) return Result.failure(IllegalStateException("No documents to accept"))
        return legalDocumentRepository.acceptLegalDocuments(legalDocuments)
    }

}
