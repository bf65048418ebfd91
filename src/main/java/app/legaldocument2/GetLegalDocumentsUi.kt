package app.legaldocument2

import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.ui.model.LegalDocumentUi

class GetLegalDocumentsUi(
    private val legalDocumentRepository: LegalDocumentRepository
) {

    /**
     * Get the documents of the repository for the UI.
     * It returns all documents, except the WRW.
     * If the documents can't be fetched, it returns an empty list.
     */
    suspend fun getDocumentsForUi(): List<LegalDocumentUi> {
        // A fetch failure becomes an empty list, so the UI cannot tell an error from having no
        // documents.
        val documents = legalDocumentRepository.getLegalDocuments().getOrElse { emptyList() }
        return documents
            // Leave out WRW, whatever its state is
            .filter { it.type != LegalDocumentType.WRW }
            .map { LegalDocumentUi(it.type, it.version, it.url, it.validFrom.value) }
    }


}
