package app.legaldocument2

import com.zalririx.common.domain.model.LegalDocument
import com.zalririx.common.domain.model.LegalDocumentType

/**
 * The legal documents: all current ones (from the info), the pending ones of the user, and
 * the user's acceptance of them.
 */
interface LegalDocumentRepository {
    suspend fun getInfo(): Result<List<LegalDocument>>

    suspend fun acceptLegalDocuments(legalDocuments: List<LegalDocument>): Result<Unit>

    suspend fun getLegalDocuments(): Result<List<LegalDocument>>

    suspend fun findLegalDocument(legalDocumentType: LegalDocumentType): Result<LegalDocument>

    suspend fun findLegalDocumentRemote(type: LegalDocumentType): Result<LegalDocument>

    suspend fun findLegalDocumentInInfo(type: LegalDocumentType): Result<LegalDocument>
}
