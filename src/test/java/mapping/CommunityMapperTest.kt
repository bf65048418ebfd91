/*
 * Checks how CommunityMapper turns an SDK community into the app's community. The id is kept. A
 * Datatrans provider carries its merchant, currency and both method lists over as app types. A
 * community with no provider gets an empty list. A Datatrans provider without a merchant id fails
 * with IllegalArgumentException. Two anonymous fakes supply the input, each with one variable
 * part: the community's payment provider and the provider's merchant id.
 */
package mapping

import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.domain.model.MerchantId
import com.zalririx.sdk.api.domains.Announcement
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.user.payment.DatatransPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zalririx.common.domain.model.PaymentMethodType as AppPaymentMethodType
import com.zalririx.common.domain.model.PaymentProvider as AppPaymentProvider

/** The SDK's community as the app keeps it (the community repository's mapping). */
class CommunityMapperTest {

    /**
     * Every other member is fixed, and the optional ones are null, so each test varies only the
     * provider.
     */
    private fun community(provider: PaymentProvider?) = object : Community {
        override fun id(): CommunityId = CommunityId.create("dk-ch-uri")
        override fun name() = "uri"
        override fun displayName() = "Uri"
        override fun mainImage(): List<ImageMeta>? = null
        override fun announcement(): Announcement? = null
        override fun description(): String? = null
        override fun paymentProvider(): PaymentProvider? = provider
        override fun communityConfig(): CommunityConfig? = null
    }

    /**
     * VISA and TWINT for payment and TWINT alone for check-in, so the expected value shows that
     * the two lists are mapped separately, not merged.
     */
    private fun datatrans(merchantId: String?) = object : DatatransPaymentProvider {
        override val merchantId = merchantId
        override val currency = "CHF"
        override val paymentMethodTypes = listOf(PaymentMethodType.VISA, PaymentMethodType.TWINT)
        override val checkInPaymentMethodTypes = listOf(PaymentMethodType.TWINT)
    }

    @Test
    fun datatransProviderKeepsMerchantCurrencyAndBothMethodLists() {
        val mapped = CommunityMapper().toCommunity(community(datatrans("merchant-7")))

        assertEquals("dk-ch-uri", mapped.id.value)
        // One provider gives a one-element list, and each method list keeps its order.
        assertEquals(
            listOf(
                AppPaymentProvider.DataTrans(
                    MerchantId("merchant-7"),
                    CurrencyId("CHF"),
                    listOf(AppPaymentMethodType.VISA, AppPaymentMethodType.TWINT),
                    listOf(AppPaymentMethodType.TWINT),
                ),
            ),
            mapped.paymentProviders,
        )
        // A null config in the SDK community stays null in the app's community.
        assertNull(mapped.communityConfig)
    }

    @Test
    fun communityWithoutProviderHasNone() {
        assertTrue(CommunityMapper().toCommunity(community(null)).paymentProviders.isEmpty())
    }

    /**
     * A null merchant id makes the mapping throw instead of building a provider.
     */
    @Test(expected = IllegalArgumentException::class)
    fun datatransProviderWithoutMerchantIdIsRejected() {
        CommunityMapper().toCommunity(community(datatrans(null)))
    }
}
