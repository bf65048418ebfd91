/*
 * Maps a payment provider, or a payment method creation request, to one of three payment helpers.
 * Each helper is built on first use and then reused. MobilePay and EvdedorPlus share the same
 * helper instance. Only the Datatrans helper receives the configuration provider.
 */
package app.payment.creation

import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import app.payment9.AdyenPaymentService
import app.payment.datatrans.DatatransPaymentService
import payment.service.PaymentService
import app.payment.helper.PaymentHelper
import app.payment.configuration.PaymentConfigurationProvider

class PaymentHelperFactory(private val paymentConfigurationProvider: PaymentConfigurationProvider): PaymentServiceProvider{

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * instance of each helper.
     */
    private val adyenHelper by lazy { createAdyenHelper() }
    private val dataTransHelper by lazy { createDataTransHelper() }
    private val mobilePayHelper by lazy { createMobilePayHelper() }

    private fun createAdyenHelper() = AdyenPaymentService()
    private fun createDataTransHelper() = DatatransPaymentService(paymentConfigurationProvider)
    private fun createMobilePayHelper() = PaymentService()

    /**
     * The when has no else branch, so it compiles only while every PaymentProvider case is
     * handled.
     */
    override fun helperForProvider(paymentProvider: PaymentProvider): PaymentHelper =
        when (paymentProvider) {
            is PaymentProvider.Adyen -> adyenHelper
            is PaymentProvider.DataTrans -> dataTransHelper
            is PaymentProvider.MobilePay,
            is PaymentProvider.EvdedorPlus -> mobilePayHelper
        }

    override fun helperForRequest(request: PaymentMethodCreationRequest): PaymentHelper {
        return when (request) {
            is PaymentMethodCreationRequest.Adyen -> adyenHelper
            is PaymentMethodCreationRequest.Datatrans  -> dataTransHelper
            is PaymentMethodCreationRequest.MobilePay ,
            is PaymentMethodCreationRequest.EvdedorPlus   -> mobilePayHelper
        }
    }

}
