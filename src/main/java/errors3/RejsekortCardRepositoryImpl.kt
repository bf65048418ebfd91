/*
 * Sends a card id to the server through RejsekortCardApi, wrapped in a RejsekortCardIdRequest, and
 * returns a Result. Success becomes Result.success(Unit), and any caught failure is converted
 * through HttpErrorMapper into a network error result.
 */
package errors3

import app.dispatch.SourceProvider
import app.network5.HttpErrorMapper
import app.ui.ext.runCatching
import com.zalririx.loyaltydiscount.data.model.RejsekortCardIdRequest
import loyaltydiscount.domain.RejsekortCardRepository

internal class RejsekortCardRepositoryImpl(
    private val loyaltyDiscountApiClient: RejsekortCardApi,
    private val dispatcherProvider: SourceProvider,
    private val getNetworkErrorType: HttpErrorMapper
) : RejsekortCardRepository {
    override suspend fun sendRejsekortCardId(cardId: String): Result<Unit> {
        // The API call runs inside runCatching with the dispatcher from getSecondSource, so a
        // thrown error reaches fold's onFailure instead of escaping the suspend call.
        return runCatching(dispatcherProvider.getSecondSource()) {
            loyaltyDiscountApiClient.sendRejsekortCardId(RejsekortCardIdRequest(cardId))
        }.fold(
            onSuccess = { Result.success(it) },
            // Failures are translated into the matching network error result
            onFailure = { it.toNetworkErrorResult(getNetworkErrorType) }
        )
    }
}
