/*
 * Delegates each PromotionsRepository call to the PromotionsPort without extra logic. Nothing here
 * catches, so exceptions from the port, such as mapped promo code errors, reach callers unchanged.
 */
package promotions

import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.promotion.data.model.Promotion
import promotion.domain.PromotionsPort
import promotion.domain.PromotionsRepository

/**
 * Communicates with the backend server to fetch and manipulate campaigns.
 *
 * @see PromotionsRepository for detailed interface description
 */
class PromotionsUseCase(
    private val promotionsPort: PromotionsPort,
) : PromotionsRepository {

    /**
     * The only call that reshapes its result: it copies the port's array into a new List.
     */
    override suspend fun getCampaigns(): List<Promotion> = promotionsPort.getCampaigns().toList()

    override suspend fun getCampaign(campaignId: String): Promotion =
        promotionsPort.getCampaign(campaignId)

    override suspend fun submitPromoCode(promoCode: String, confirmToken: String): PromoCodeEntry =
        promotionsPort.submitPromoCode(promoCode, confirmToken)

    /**
     * Returns whatever the port returns, which for leaveCampaign is Unit.
     */
    override suspend fun leaveCampaign(campaignId: String) =
        promotionsPort.leaveCampaign(campaignId)

    override suspend fun redeemPromoCode(promoCode: String): PromoCodeEntry =
        promotionsPort.redeemPromoCode(promoCode)
}
