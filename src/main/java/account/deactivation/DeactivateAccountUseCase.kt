/*
 * Reports the outcome of deactivating a user account through UserDeactivationService as a
 * ValidationResult for the CalsaRaRepository contract. The call runs inside runCatchingCoroutine
 * on the dispatcher from getSecondSource, and the returned Result is folded. Success becomes
 * ValidationResult.Success. An HttpException is passed through HttpErrorMapper and then
 * mapErrorType to a ValidationError. Any other throwable becomes ERROR_UNKNOWN. Failures are
 * logged through Timber: HTTP errors as warnings, and other errors together with their stack
 * trace.
 */
package account.deactivation

import app.dispatch.SourceProvider
import timber.log.Timber
import retrofit2.HttpException
import app.network5.HttpErrorMapper
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.domain.model.NetworkErrorType
import calsara.domain.CalsaRaRepository
import calsara.domain.ValidationError
import calsara.domain.ValidationResult
import user.api.UserDeactivationService

class DeactivateAccountUseCase(
    private val deleteAccountApiClient: UserDeactivationService,
    private val dispatcherProvider: SourceProvider,
    private val getNetworkErrorType: HttpErrorMapper,
) : CalsaRaRepository {
    /**
     * Only the four listed network error types keep a specific ValidationError; every other
     * NetworkErrorType falls into the else branch as ERROR_UNKNOWN.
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

    override suspend fun deactivate(userId: String): ValidationResult =
        runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            // The response value is discarded, so only whether this call throws decides between
            // Success and Failure.
            deleteAccountApiClient.deactivateUser(userId)
        }.fold(
            onSuccess = { ValidationResult.Success },
            onFailure = { exception ->
                when (exception) {
                    is HttpException -> {
                        val error = getNetworkErrorType.mapHttpError(exception)
                        Timber.w(
                            "Network error while deactivating " +
                                "the user account: $error",
                        )
                        ValidationResult.Failure(mapErrorType(error))
                    }
                    else -> {
                        Timber.e(
                            exception,
                            "An error occurred while deactivating the user account",
                        )
                        ValidationResult.Failure(ValidationError.ERROR_UNKNOWN)
                    }
                }
            },
        )
}
