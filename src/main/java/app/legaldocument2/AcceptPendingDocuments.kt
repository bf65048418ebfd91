package app.legaldocument2

class AcceptPendingDocuments(
    private val legalDocumentRepository: LegalDocumentRepository,
    private val acceptLegalDocuments: AcceptLegalDocuments,
) {

    /**
     * Extracts the pending documents from the repository.
     * Then it delegates their acceptance to [AcceptLegalDocuments].
     * If the pending documents can't be fetched, that failure is returned.
     */
    suspend fun acceptPendingDocuments(): Result<Unit> {
        val pendingDocuments = legalDocumentRepository.getLegalDocuments().getOrElse { e ->
            return Result.failure(e)
        }
        // An empty pending list is not a success: AcceptLegalDocuments turns it into an
        // IllegalStateException failure.
        return acceptLegalDocuments.acceptDocuments(pendingDocuments)
    }
}
