package app.payment.usecase

import com.zalririx.common.domain.model.PaymentProfile
import app.errors2.ConversionException
import payment3.ProfileOperationError
import app.repository.PaymentRepository
import app.repository.UserRepository
import timber.log.Timber

/**
 * Implements the logic for setting an active payment profile:
 * - A user should not be able to change their active payment profile while registered, so the use
 *   case checks this and throws if in fact the user is on the registered state.
 * - If the selected payment profile is the same as the one currently active, this is a no-op.
 * - Otherwise, the selected profile is handed to the payment profiles repository.
 */
class ActivePaymentProfileUseCase(
    private val userDetailsRepository: UserRepository,
    private val paymentProfilesRepository: PaymentRepository,
) {
    /**
     * Throws ConversionException while the user is registered, before either payment repository is
     * called.
     */
    suspend fun setActivePaymentProfile(newActiveProfile: PaymentProfile) {
        if (userDetailsRepository.isRegistered()) {
            throw ConversionException(ProfileOperationError())
        }
        // If this profile's id equals the id from clearPaymentMethods(), the call only logs.
        // Otherwise the id is passed to removePaymentMethod.
        if (newActiveProfile.computeProfileId()) {
            Timber.i("This payment profile is already the active one.")
        } else {
            paymentProfilesRepository.removePaymentMethod(newActiveProfile.id.value)
        }
    }

    // -1 never matches a profile id, so without an active profile the result is false
    private suspend fun PaymentProfile.computeProfileId() =
        id == (paymentProfilesRepository.clearPaymentMethods().getOrNull()?.id ?: -1)
}
