/*
 * Runs UserService.fetchUser for the given user and reports the outcome as a
 * LegacyValidationResult for LegacyCalsaRaRepository.delete. The call runs inside
 * runCatchingCoroutine on the dispatcher from getSecondSource, and the returned Result is folded.
 * An HttpException is mapped by HttpErrorMapper and then mapErrorType. Any other throwable gives
 * ERROR_UNKNOWN. Both failure kinds are logged through Timber.
 */
package account.deactivation

import app.dispatch.SourceProvider
import timber.log.Timber
import retrofit2.HttpException
import app.network5.HttpErrorMapper
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.domain.model.NetworkErrorType
import calsara.domain.LegacyCalsaRaRepository
import calsara.domain.LegacyValidationResult
import calsara.domain.ValidationError
import user.api.UserService

internal class DeleteAccountUseCase(
    private val deleteAccountApiClient: UserService,
    private val dispatcherProvider: SourceProvider,
    private val getNetworkErrorType: HttpErrorMapper,
) : LegacyCalsaRaRepository {
    /**
     * The same four network error types map to specific ValidationErrors as in the non-legacy use
     * case; all others collapse to ERROR_UNKNOWN.
     */
    private fun mapErrorType(type: NetworkErrorType): ValidationError =
        when (type) {
            NetworkErrorType.DraftInvoice -> {
                ValidationError.ERROR_DRAFT_INVOICE
            }
            NetworkErrorType.UnsettledInvoice -> {
                ValidationError.ERROR_UNSETTLED_INVOICE
            }
            NetworkErrorType.RecentJourney -> {
                ValidationError.ERROR_RECENT_JOURNEY
            }
            NetworkErrorType.Fraudster -> {
                ValidationError.ERROR_FRAUDSTER
            }
            else -> {
                ValidationError.ERROR_UNKNOWN
            }
        }

    override suspend fun delete(userId: String): LegacyValidationResult =
        runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            // The returned value is ignored, so any call that completes without throwing counts as
            // LegacyValidationResult.Success.
            deleteAccountApiClient.fetchUser(userId)
        }.fold(
            onSuccess = { LegacyValidationResult.Success },
            onFailure = { exception ->
                when (exception) {
                    is HttpException -> {
                        val error = getNetworkErrorType.mapHttpError(exception)
                        Timber.w(
                            "Network error while deleting " +
                                "the user account: $error",
                        )
                        LegacyValidationResult.Failure(mapErrorType(error))
                    }
                    else -> {
                        Timber.e(
                            exception,
                            "An error occurred while deactivating the user account",
                        )
                        // Non-HTTP failures, such as connectivity or parsing exceptions, carry no
                        // server error type, so they always become ERROR_UNKNOWN.
                        LegacyValidationResult.Failure(ValidationError.ERROR_UNKNOWN)
                    }
                }
            },
        )
}
