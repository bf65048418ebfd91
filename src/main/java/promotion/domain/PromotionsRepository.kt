/*
 * Offers the same calls as PromotionsPort, except that campaigns come back as a List rather than
 * an array. Submitting or redeeming a promo code still yields a PromoCodeEntry.
 */
package promotion.domain

import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.promotion.data.model.Promotion

/**
 * The user's campaigns and promo codes (PromotionsUseCase).
 */
interface PromotionsRepository {
    suspend fun getCampaigns(): List<Promotion>

    suspend fun getCampaign(campaignId: String): Promotion

    suspend fun submitPromoCode(promoCode: String, confirmToken: String): PromoCodeEntry

    suspend fun leaveCampaign(campaignId: String)

    suspend fun redeemPromoCode(promoCode: String): PromoCodeEntry
}
