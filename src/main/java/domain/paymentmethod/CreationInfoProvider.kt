/*
 * Builds the data needed to create a payment method: the user's originalCommunityId, used as the
 * employer id, and a draft taken from the payment repository's result. The user is fetched first
 * and the payment methods second. A failure at either step is logged and thrown as a
 * ConversionException, so callers get either complete info or that exception.
 */
package domain.paymentmethod

import app.error2.ApiError
import app.errors2.ConversionException
import app.errors2.toDomainError
import app.repository.PaymentRepository
import app.repository.UserRepository
import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod
import com.zalririx.androidkit.payment.method.create.domain.model.PaymentMethodCreationInfo
import timber.log.Timber

class CreationInfoProvider(
    private val userDetailsRepository: UserRepository,
    private val paymentProfilesRepository: PaymentRepository
) {
    suspend fun getCreationInfo(): PaymentMethodCreationInfo {
        val userDetailsResponse = userDetailsRepository.fetchUser()
        val employerId = userDetailsResponse.getOrNull()?.originalCommunityId
        // A failed user fetch and a user without a community id both stop here, before the payment
        // methods are requested.
        if (employerId == null) {
            Timber.w("originalCommunityId for user: ${userDetailsResponse.getOrNull()?.id} not found")
            throw ConversionException(ApiError())
        }

        paymentProfilesRepository.getPaymentMethods().run {
            // Checking exceptionOrNull first turns the failure into a domain error, so getOrThrow
            // below only runs on a successful result.
            exceptionOrNull()?.let {
                Timber.e(it, "Unable to get default payment profile")
                throw ConversionException(it.toDomainError())
            }
            getOrThrow().let {
                Timber.i("default paymentProfile: $it")
                // The draft copies the default profile's name and tags.
                return PaymentMethodCreationInfo(
                    employerId,
                    DraftPaymentMethod(
                        it.name,
                        it.tags
                    )
                )
            }
        }
    }
}
