/*
 * Runs PaymentMethodCreator under Robolectric against a PaymentGateway that logs each call. It
 * checks which gateway call each provider type triggers and what ends up in the returned request:
 * Datatrans asks for a token per region, Adyen asks for the available methods, and MobilePay makes
 * no call.
 */
package app.payment.creation

import android.content.res.Configuration
import androidx.test.core.app.ApplicationProvider
import app.payment.configuration.PaymentConfigurationProvider
import app.payment.session.PaymentGateway
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.domain.model.MerchantId
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.payment.adyen.model.AdyenSendPaymentDetailsRequest
import com.zalririx.payment.adyen.model.AvailablePaymentMethodsResponse
import com.zalririx.payment.data.AdditionalPaymentDetailsRequest
import com.zalririx.payment.data.AvailablePaymentMethodsRequest
import com.zalririx.payment.data.PaymentTokenResponse
import com.zalririx.payment.data.PaymentsResponse
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The creation request for a community's first payment provider, as the payment screen asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodCreatorTest {

    /**
     * Record, in call order, the region of each token request and each available-methods request.
     */
    private val tokenRegions = mutableListOf<String>()
    private val methodRequests = mutableListOf<AvailablePaymentMethodsRequest>()

    private val gateway = object : PaymentGateway {
        override suspend fun fetchAvailablePaymentMethods(request: AvailablePaymentMethodsRequest): AvailablePaymentMethodsResponse {
            methodRequests += request
            // Gives a fixed answer listing scheme and twint, and the Adyen test expects exactly
            // this list back.
            return AvailablePaymentMethodsResponse(PaymentMethodsApiResponse(listOf("scheme", "twint")))
        }

        // These two calls throw, so a test fails if creation ever reaches them.
        override suspend fun submitAdditionalPaymentDetails(request: AdditionalPaymentDetailsRequest): PaymentsResponse = error("not called")

        override suspend fun sendPaymentDetails(request: AdyenSendPaymentDetailsRequest): PaymentsResponse = error("not called")

        // Answers with a token built from the region, so the request shows which region it was
        // made for.
        override suspend fun createDatatransTransaction(regionId: String): PaymentTokenResponse {
            tokenRegions += regionId
            return PaymentTokenResponse("token-$regionId")
        }
    }

    /**
     * The Configuration's locale is German (Switzerland), and the Adyen test expects it as the
     * shopper locale.
     */
    private val creator = PaymentMethodCreator(
        ApplicationProvider.getApplicationContext(),
        gateway,
        PaymentConfigurationProvider(),
        Configuration().apply { setLocale(Locale("de", "CH")) },
    )

    private val datatrans = PaymentProvider.DataTrans(MerchantId("dt-merchant"), CurrencyId("CHF"), listOf(PaymentMethodType.VISA), null)
    private val adyen = PaymentProvider.Adyen(MerchantId("ad-merchant"), CurrencyId("CHF"), listOf(PaymentMethodType.VISA, PaymentMethodType.TWINT), "CH")

    @Test
    fun datatransRequestCarriesTheTokenOfTheCommunity() = runBlocking {
        // With Datatrans listed before Adyen, only Datatrans is served: one token for CH-ZVV and
        // no methods request.
        val request = creator.createRequest(listOf(datatrans, adyen), "profile-1", "CH-ZVV")

        assertEquals(PaymentMethodCreationRequest.Datatrans("dt-merchant", "CHF", listOf(PaymentMethodType.VISA), "token-CH-ZVV"), request)
        assertEquals(listOf("CH-ZVV"), tokenRegions)
        assertEquals(emptyList<AvailablePaymentMethodsRequest>(), methodRequests)
    }

    @Test
    fun adyenRequestAsksForTheProfilesMethodsAndCarriesTheAnswer() = runBlocking {
        // The second argument travels as the paymentProfileId of the methods request.
        val request = creator.createRequest(listOf(adyen), "profile-1", "CH-ZVV") as PaymentMethodCreationRequest.Adyen

        val asked = methodRequests.single()
        assertEquals("profile-1", asked.paymentProfileId)
        assertEquals("ad-merchant", asked.adyenRequest.merchantAccount)
        // The locale of the Configuration given to the creator reaches the Adyen request.
        assertEquals(Locale("de", "CH"), asked.adyenRequest.shopperLocale)
        // The gateway's method types are carried into the request unchanged.
        assertEquals(listOf("scheme", "twint"), request.paymentMethodsResponse.paymentMethodTypes)
        // The drop-in amount is zero, in the provider's currency.
        assertEquals(0L, request.dropInConfiguration.amount?.value)
        assertEquals("CHF", request.dropInConfiguration.amount?.currency)
    }

    @Test
    fun mobilePayNeedsNoGatewayCall() = runBlocking {
        val mobilePay = PaymentProvider.MobilePay(CurrencyId("DKK"), listOf(PaymentMethodType.MOBILE_PAY), "DK")

        // MobilePay returns the shared MobilePay object without asking for a token.
        assertSame(PaymentMethodCreationRequest.MobilePay, creator.createRequest(listOf(mobilePay), "profile-1", "DK-RK"))
        assertEquals(emptyList<String>(), tokenRegions)
    }
}
