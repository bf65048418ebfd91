/*
 * Serves legal documents either from the synced info snapshot or from the remote legal API. API
 * calls run through runCatchingCoroutine on the dispatcher provider's secondSource and return a
 * Result. Responses go through the mapper, to request models on the way out and to domain objects
 * on the way in.
 */
package app.legal2

import app.dispatch.SourceProvider
import app.legaldocument2.LegalDocumentRepository
import app.legaldocument3.LegalDocumentMapper
import app.legaldocument4.LegalDocumentApi
import app.repository.SyncRepository
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.domain.model.LegalDocument
import com.zalririx.common.domain.model.LegalDocumentType

internal class LegalDocumentsRepository(
    private val infoRepository: SyncRepository,
    private val userLegalApiClient: LegalDocumentApi,
    private val legalDocumentsMapper: LegalDocumentMapper,
    private val dispatcherProvider: SourceProvider
) : LegalDocumentRepository {

    /**
     * Calls sync on every invocation and keeps only the legalDocuments of the synced info; a sync
     * failure passes through unchanged.
     */
    override suspend fun getInfo(): Result<List<LegalDocument>> =
        infoRepository.sync().map { info ->
            info.legalDocuments
        }

    override suspend fun acceptLegalDocuments(legalDocuments: List<LegalDocument>): Result<Unit> =
        runCatchingCoroutine(dispatcherProvider.secondSource) {
            // An empty input produces an empty request list, which is still sent to the API.
            val request = legalDocuments.map {
                legalDocumentsMapper.toRequest(it)
            }
            userLegalApiClient.updateAcknowledgedDocuments(request)
        }

    override suspend fun getLegalDocuments(): Result<List<LegalDocument>> =
        runCatchingCoroutine(dispatcherProvider.secondSource) {
            userLegalApiClient.getPendingDocuments().map {
                legalDocumentsMapper.toDomain(it)
            }
        }

    /**
     * Not wrapped in a Result, so its exceptions reach the runCatchingCoroutine of the caller.
     */
    private suspend fun fetchLegalDocuments(): List<LegalDocument> {
        return userLegalApiClient.getPendingDocuments().map {
                legalDocumentsMapper.toDomain(it)
        }
    }

    override suspend fun findLegalDocument(legalDocumentType: LegalDocumentType): Result<LegalDocument> = runCatchingCoroutine(dispatcherProvider.secondSource) {
        val documents = fetchLegalDocuments()
        documents.first { it.type == legalDocumentType }
    }

    override suspend fun findLegalDocumentRemote(type: LegalDocumentType): Result<LegalDocument> =
        runCatchingCoroutine(dispatcherProvider.secondSource) {
            (userLegalApiClient.getAcknowledgedDocuments() + userLegalApiClient.getPendingDocuments()).map {
                legalDocumentsMapper.toDomain(it)
            }.first { document -> document.type == type }
        }

    /**
     * Result.map does not catch exceptions from its transform, so a missing type makes first throw
     * NoSuchElementException out of this call instead of returning a failed Result.
     */
    override suspend fun findLegalDocumentInInfo(type: LegalDocumentType): Result<LegalDocument> =
        getInfo().map { documents ->
            documents.first { document -> document.type == type }
        }
}
