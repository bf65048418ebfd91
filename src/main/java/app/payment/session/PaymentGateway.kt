/*
 * Four suspending calls, one per backend request; the two that return PaymentsResponse give what
 * PaymentsResultMapper.map turns into the drop-in's next step.
 */
package app.payment.session

import com.zalririx.payment.adyen.model.AdyenSendPaymentDetailsRequest
import com.zalririx.payment.adyen.model.AvailablePaymentMethodsResponse
import com.zalririx.payment.data.AdditionalPaymentDetailsRequest
import com.zalririx.payment.data.AvailablePaymentMethodsRequest
import com.zalririx.payment.data.PaymentTokenResponse
import com.zalririx.payment.data.PaymentsResponse

/**
 * The app backend's payment provider calls (implemented by com.zalririx.payment.data's
 * PaymentRepositoryImpl): Adyen's available methods and payment details, Datatrans' transaction.
 */
interface PaymentGateway {
    suspend fun fetchAvailablePaymentMethods(request: AvailablePaymentMethodsRequest): AvailablePaymentMethodsResponse

    suspend fun submitAdditionalPaymentDetails(request: AdditionalPaymentDetailsRequest): PaymentsResponse

    /**
     * Returns the same PaymentsResponse type as submitAdditionalPaymentDetails, so both results go
     * through the same mapping.
     */
    suspend fun sendPaymentDetails(request: AdyenSendPaymentDetailsRequest): PaymentsResponse

    /**
     * Takes only the region id, and its result is a payment token response rather than a
     * PaymentsResponse.
     */
    suspend fun createDatatransTransaction(regionId: String): PaymentTokenResponse
}
