/*
 * Turns a provider list into a PaymentMethodCreationRequest by dispatching on the type of the
 * first entry. For DataTrans it first gets a transaction token from the gateway using the return
 * URL. For Adyen it fetches the available payment methods and wraps them with a zero-amount
 * drop-in configuration. Both gateway calls suspend, so createRequest must run in a coroutine. Any
 * exception they raise is not caught here.
 */
package app.payment.creation

import android.content.Context
import android.content.res.Configuration
import app.error2.ApiError
import app.errors2.ConversionException
import app.payment.session.PaymentGateway
import app.payment.configuration.PaymentConfigurationProvider
import com.adyen.checkout.components.core.Amount
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.payment.data.AvailablePaymentMethodsRequest
import com.zalririx.payment.adyen.model.AvailablePaymentMethodsResponse
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.dropin.DropInConfiguration
import timber.log.Timber

/**
 * Builds the creation request for the first payment provider. Datatrans and Adyen need a gateway
 * call first, while MobilePay and EvdedorPlus map to fixed objects.
 */
class PaymentMethodCreator(
    private val context: Context,
    private val paymentMethodPort: PaymentGateway,
    private val paymentConfigurationProvider: PaymentConfigurationProvider,
    private val configuration: Configuration
) : PaymentMethodRequestProvider {

    /**
     * Pairs the fetched payment-methods response with a drop-in configuration that takes its style
     * and client key from the configuration provider and its card locale from the first
     * Configuration locale.
     */
    private fun createAdyenRequest(
        availablePaymentMethodsResponse: AvailablePaymentMethodsResponse,
        adyen: PaymentProvider.Adyen
    ): PaymentMethodCreationRequest {
        // Create a dummy Amount object with value = 0
        val amount = Amount().apply {
            // The currency comes from the Adyen provider while the value stays 0, so the amount
            // carries a currency but no sum.
            currency = adyen.currency.value
            value = 0
        }

        // Built before the configuration below because it is passed in through addCardConfiguration().
        val checkoutRequest =
            CardConfiguration.Builder(
                configuration.locales.get(0),
                paymentConfigurationProvider.componentStyle,
                paymentConfigurationProvider.clientKey
            ).build()

        // Build the configuration with the dummy Amount
        val checkInRequested = DropInConfiguration.Builder(
            context,
            paymentConfigurationProvider.componentStyle,
            paymentConfigurationProvider.clientKey
        )
            .setAmount(amount) // Set the dummy Amount
            .setShowPreselectedStoredPaymentMethod(false)
            .addCardConfiguration(checkoutRequest)
            .build()

        // Create the PaymentMethodCreationRequest
        return PaymentMethodCreationRequest.Adyen(
            dropInConfiguration = checkInRequested,
            paymentMethodsResponse = availablePaymentMethodsResponse.paymentMethodsApiResponse
        )
    }

    /**
     * Copies the merchant id, currency and method types from the provider and adds the gateway
     * token. No network call happens here.
     */
    private fun createDatatransRequest(
        paymentProvider: PaymentProvider.DataTrans, token: String
    ): PaymentMethodCreationRequest {
        return PaymentMethodCreationRequest.Datatrans(
            merchantId = paymentProvider.merchantId.value,
            currency = paymentProvider.currency.value,
            paymentMethodTypes = paymentProvider.paymentMethodTypes,
            paymentToken = token
        )
    }

    /**
     * Only the first provider is used, and an empty list makes first() throw
     * NoSuchElementException before any gateway call. shopperReference matters only for Adyen and
     * returnUrl only for DataTrans.
     */
    override suspend fun createRequest(
        paymentProviders: List<PaymentProvider>,
        shopperReference: String,
        returnUrl: String
    ): PaymentMethodCreationRequest {
        return when (val paymentProvider = paymentProviders.first()) {
            is PaymentProvider.DataTrans -> {
                // The token must exist before the request is built, because the Datatrans request
                // carries it as paymentToken.
                val datatransPaymentTokenResponse = paymentMethodPort.createDatatransTransaction(returnUrl)
                createDatatransRequest(paymentProvider, datatransPaymentTokenResponse.token)
            }

            is PaymentProvider.Adyen -> {
                // The shopper reference is sent as the payment profile id. The locale is the same
                // first Configuration locale used later for the card configuration.
                val request = AvailablePaymentMethodsRequest.create(
                    paymentProfileId = shopperReference,
                    merchantAccount = paymentProvider.merchantId.value,
                    countryCode = paymentProvider.countryCode,
                    acceptedPaymentMethods = paymentProvider.paymentMethodTypes,
                    shopperLocale = configuration.locales.get(0),
                )

                val availablePaymentMethodsResponse = paymentMethodPort.fetchAvailablePaymentMethods(request)
                createAdyenRequest(availablePaymentMethodsResponse, paymentProvider)
            }

            is PaymentProvider.MobilePay -> PaymentMethodCreationRequest.MobilePay

            is PaymentProvider.EvdedorPlus -> PaymentMethodCreationRequest.EvdedorPlus

            else -> {
                // A provider type not matched above is logged as a warning and then rejected with
                // a ConversionException.
                Timber.w("Payment creation failed for payment provider: $paymentProvider")
                throw ConversionException(ApiError())
            }
        }
    }
}
