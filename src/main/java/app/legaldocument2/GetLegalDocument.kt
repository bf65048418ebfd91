/*
 * Looks up a legal document's URL, picking the repository lookup by category and giving null when
 * the lookup fails or finds nothing.
 */
package app.legaldocument2

import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.common.domain.model.LegalDocumentType

class GetLegalDocument(private val legalDocumentRepository: LegalDocumentRepository) {

    suspend fun getDocument(type: LegalDocumentType, category: LegalDocumentCategory): String? {
        // getOrNull is applied to whichever branch runs, so a failed lookup gives null instead of
        // a URL.
        return when (category) {
            LegalDocumentCategory.ACTIVE -> legalDocumentRepository.findLegalDocumentInInfo(type)
            LegalDocumentCategory.ACKNOWLEDGED -> legalDocumentRepository.findLegalDocumentRemote(type)
            LegalDocumentCategory.PENDING -> legalDocumentRepository.findLegalDocument(type)
        }.getOrNull()?.url
    }

}
