/*
 * Normalizes the code, uppercases it with the injected locale, then passes the result to the
 * repository's redeemPromoCode.
 */
package promotion.domain

import app.util.normalize
import com.zalririx.promotion.data.model.Promotion
import java.util.Locale

/**
 * Finds a promotion by code
 * */
class PromotionFinder(
    private val promotionsRepository: PromotionsRepository,
    private val locale: Locale
) {
    suspend fun findByCode(code: String) =
        code
            .normalize()
            .uppercase(locale)
            .let { promotionsRepository.redeemPromoCode(it) }
}
