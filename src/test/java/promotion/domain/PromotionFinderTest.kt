/*
 * Tests that PromotionFinder normalizes a typed promo code before the repository sees it. It does
 * this by recording every code passed to redeemPromoCode and comparing the recorded code with the
 * entry that comes back.
 */
package promotion.domain

import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.promotion.data.model.Promotion
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A typed promo code is looked up trimmed, in compatibility form and upper case. */
class PromotionFinderTest {

    /**
     * Only redeemPromoCode is expected to be reached. It records the code and echoes it back in
     * the entry, while getCampaign and submitPromoCode throw if they are called.
     */
    private class RecordingRepository : PromotionsRepository {
        val redeemed = mutableListOf<String>()
        override suspend fun getCampaigns(): List<Promotion> = emptyList()
        override suspend fun getCampaign(campaignId: String): Promotion = throw UnsupportedOperationException()
        override suspend fun submitPromoCode(promoCode: String, confirmToken: String): PromoCodeEntry =
            throw UnsupportedOperationException()
        override suspend fun leaveCampaign(campaignId: String) = Unit
        override suspend fun redeemPromoCode(promoCode: String): PromoCodeEntry {
            redeemed += promoCode
            return PromoCodeEntry(promoCode, null, null)
        }
    }

    @Test
    fun codeIsNormalizedBeforeTheLookup() = runBlocking {
        val repository = RecordingRepository()

        // The input has spaces around it, lower-case letters and two escaped characters that the
        // assertions expect to come out as the digits 24. Locale.ROOT keeps the upper-casing
        // independent of the machine's locale.
        val entry = PromotionFinder(repository, Locale.ROOT).findByCode("  summer\uFF12\uFF14 ")

        // A list of one element shows there was exactly one lookup, made with the normalized code.
        assertEquals(listOf("SUMMER24"), repository.redeemed)
        assertEquals("SUMMER24", entry.promoCode)
    }
}
