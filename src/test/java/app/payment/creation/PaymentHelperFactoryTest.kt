/*
 * Checks that PaymentHelperFactory, built on a PaymentConfigurationProvider, returns the same
 * helper instance whether it is looked up by provider or by creation request.
 */
package app.payment.creation

import app.payment.configuration.PaymentConfigurationProvider
import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.domain.model.MerchantId
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import org.junit.Assert.assertSame
import org.junit.Test

/** The helper picked for a community's provider is the one that creates that provider's payment methods. */
class PaymentHelperFactoryTest {

    private val factory = PaymentHelperFactory(PaymentConfigurationProvider())

    @Test
    fun aProvidersHelperIsTheOneThatHandlesItsRequests() {
        val datatrans = PaymentProvider.DataTrans(MerchantId("m"), CurrencyId("CHF"), listOf(PaymentMethodType.VISA), null)
        val mobilePay = PaymentProvider.MobilePay(CurrencyId("DKK"), listOf(PaymentMethodType.MOBILE_PAY), "DK")

        // A Datatrans provider and a Datatrans request resolve to the identical helper object,
        // compared by reference.
        assertSame(
            factory.helperForProvider(datatrans),
            factory.helperForRequest(PaymentMethodCreationRequest.Datatrans("m", "CHF", listOf(PaymentMethodType.VISA), "t")),
        )
        // A MobilePay provider and an EvdedorPlus request share one helper, so both kinds are
        // served by the same object.
        assertSame(factory.helperForProvider(mobilePay), factory.helperForRequest(PaymentMethodCreationRequest.EvdedorPlus))
    }
}
