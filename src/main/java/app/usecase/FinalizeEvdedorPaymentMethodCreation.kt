package app.usecase

import app.api2.RemoteService

/**
 * Registers the payment method that the Evdedor+ checkout created with the payment profile at the
 * backend; a failure is thrown.
 */
class FinalizeEvdedorPaymentMethodCreation(private val evdedorPlusRepository: RemoteService) {

    suspend operator fun invoke(paymentProfileId: String, paymentMethodId: String) {
        evdedorPlusRepository.sendRequest(paymentProfileId, paymentMethodId).getOrThrow()
    }
}
