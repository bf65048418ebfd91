/*
 * Tests PaymentMethodController with a request provider that always answers MobilePay, covering
 * drafts from a credit card alias and from a plain alias, and what submitAlias returns and
 * remembers.
 */
package app.payment

import app.payment.creation.PaymentMethodRequestProvider
import com.zalririx.common.domain.model.PaymentMethodExpiry
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.payment.domain.model.AliasPaymentMethod
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import com.zalririx.common.sdk.domain.model.payment.PaymentMethodType as SdkPaymentMethodType
import com.zalririx.payment.domain.model.PaymentProviderType as SdkPaymentProviderType

/** The payment method drafts built from a provider's alias, and the submission the controller keeps. */
class PaymentMethodControllerTest {

    /**
     * Ignores its arguments and returns PaymentMethodCreationRequest.MobilePay, so the request the
     * controller hands back can be recognised.
     */
    private val controller = PaymentMethodController(object : PaymentMethodRequestProvider {
        override suspend fun createRequest(
            paymentProviders: List<PaymentProvider>,
            shopperReference: String,
            returnUrl: String
        ): PaymentMethodCreationRequest = PaymentMethodCreationRequest.MobilePay
    })

    @Test
    fun creditCardDraftCarriesMaskedNumberAndExpiry() {
        // The arguments are the SDK type, the alias, the SDK provider, the masked number, expiry
        // month 12 and year 2030.
        val card = AliasPaymentMethod.CreditCard(
            SdkPaymentMethodType.VISA, "alias-1", SdkPaymentProviderType.DATATRANS, "4242 **** 4242", 12, 2030
        )

        // A card draft does not use the community id, so payPalCommunityId stays null.
        val draft = controller.createPaymentMethodDraft(card, "community-1")

        assertEquals("alias-1", draft.alias)
        // The SDK's type and provider enums map onto the common domain's enums of the same names.
        assertEquals(PaymentMethodType.VISA, draft.type)
        assertEquals(PaymentProviderType.DATATRANS, draft.providerType)
        assertEquals("4242 **** 4242", draft.maskedCreditCard)
        assertEquals(PaymentMethodExpiry(12, 2030), draft.expiry)
        assertNull(draft.payPalCommunityId)
    }

    @Test
    fun aliasDraftCarriesTheCommunityOnly() {
        val payPal = AliasPaymentMethod.Alias(SdkPaymentMethodType.PAYPAL, "alias-2", SdkPaymentProviderType.ADYEN)

        val draft = controller.createPaymentMethodDraft(payPal, "community-1")

        // A plain alias carries the given community id and no card details.
        assertEquals("community-1", draft.payPalCommunityId)
        assertNull(draft.maskedCreditCard)
        assertNull(draft.expiry)
    }

    @Test
    fun submissionIsKeptEvenBeforeTheRequestIsBuilt() {
        kotlinx.coroutines.runBlocking {
            // The profile id argument is kept as accountId next to the returned request.
            val request = controller.submitAlias(emptyList(), "profile-1", "community-1")

            assertEquals(PaymentMethodCreationRequest.MobilePay, request)
            assertEquals("profile-1", controller.accountId)
        }
    }
}
