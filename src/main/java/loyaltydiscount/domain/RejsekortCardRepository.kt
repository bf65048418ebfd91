package loyaltydiscount.domain

/**
 * Sends the id of a Rejsekort card of the user to the backend.
 */
interface RejsekortCardRepository {
    suspend fun sendRejsekortCardId(cardId: String): Result<Unit>
}
