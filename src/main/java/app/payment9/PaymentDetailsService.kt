/*
 * Serves the Adyen drop-in's network calls when a payment method is added. It reads the account id
 * and Adyen provider data from the create view, sends details through the payment gateway, and
 * maps each gateway response to a DropInServiceResult. Both suspend entry points run their work on
 * dispatcherProvider.secondSource inside runCatchingCoroutine, whose Result is returned to the
 * caller. Missing input data does not throw; it yields DropInServiceResult.Error(null) as the
 * block's value. Errors meant for display are forwarded to the view through publish.
 */
package app.payment9

import android.content.res.Configuration
import app.dispatch.SourceProvider
import timber.log.Timber
import app.payment.PaymentMethodCreateView
import app.payment.mapping.PaymentsResultMapper
import app.payment.session.PaymentGateway
import app.ui.ext.runCatchingCoroutine
import com.adyen.checkout.dropin.DropInServiceResult
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.payment.data.AdditionalPaymentDetailsRequest
import com.zalririx.payment.data.PaymentsResponse
import com.zalririx.payment.adyen.model.AdyenSendPaymentDetailsRequest as SendPaymentDetailsRequest
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import org.json.JSONObject
import paymentservice.AdyenServiceHandler

internal class PaymentDetailsService(
    private val paymentMethodsRepository: PaymentMethodCreateView,
    private val paymentMethodPort: PaymentGateway,
    private val paymentsResultMapper: PaymentsResultMapper,
    private var configuration: Configuration,
    private val dispatcherProvider: SourceProvider
) : AdyenServiceHandler {

    private suspend fun buildAndSendAdditionalDetails(
        paymentProfileId: String,
        merchantAccount: String,
        paymentDetails: JSONObject,
        configuration: Configuration,
        countryCode: String,
        returnUrl: String
    ): PaymentsResponse {
        // Only the first, highest-priority locale of the given configuration goes into the
        // request, next to the country code taken from the provider.
        val locale = configuration.locales[0]
        val additionalPaymentDataRequest = AdditionalPaymentDetailsRequest.create(
            paymentProfileId,
            merchantAccount,
            returnUrl,
            paymentDetails,
            locale,
            countryCode
        )
        return paymentMethodPort.submitAdditionalPaymentDetails(additionalPaymentDataRequest)
    }

    override fun publish(error: CreatePaymentMethodState.Error) {
        paymentMethodsRepository.showError(error)
    }

    override suspend fun postActionDetails(
        paymentDetails: JSONObject
    ): Result<DropInServiceResult> = runCatchingCoroutine(context = dispatcherProvider.secondSource) {
        val paymentProfileId = paymentMethodsRepository.accountId
        // Without an account id no request is sent, and DropInServiceResult.Error(null) is returned in place of a
        // mapped response.
        if (paymentProfileId == null) {
            Timber.e("paymentProfileId is null")
            return@runCatchingCoroutine DropInServiceResult.Error(null)
        } else {
            val request = SendPaymentDetailsRequest(paymentProfileId, paymentDetails)
            val payments = paymentMethodPort.sendPaymentDetails(request)
            return@runCatchingCoroutine paymentsResultMapper.map(payments)
        }
    }

    override suspend fun postPaymentDetails(
        paymentDetails: JSONObject,
        returnUrl: String
    ): Result<DropInServiceResult> = runCatchingCoroutine(context = dispatcherProvider.secondSource) {
        val paymentProfileId = paymentMethodsRepository.accountId
        // Only the first Adyen provider in the view's list is used. If there is none, both
        // merchantAccount and countryCode become null and no request is sent.
        val adyenPaymentProvider = paymentMethodsRepository.paymentMethods
            .filterIsInstance<PaymentProvider.Adyen>()
            .firstOrNull()
        val merchantAccount = adyenPaymentProvider?.merchantId?.value
        val countryCode = adyenPaymentProvider?.countryCode
        // If any one of the three values is missing, the call stops before the gateway is
        // contacted. The log line does not say which value was absent.
        if (paymentProfileId == null || merchantAccount == null || countryCode == null) {
            Timber.e("paymentProfileId or merchantAccount or countryCode are null")
            return@runCatchingCoroutine DropInServiceResult.Error(null)
        } else {
            val payments = buildAndSendAdditionalDetails(
                paymentProfileId,
                merchantAccount,
                paymentDetails,
                configuration,
                countryCode,
                returnUrl
            )
            return@runCatchingCoroutine paymentsResultMapper.map(payments)
        }
    }
}
