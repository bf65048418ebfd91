/*
 * Records a promo code submission tagged with its screen; the companion holds shared instances for
 * the promotion view and account settings.
 */
package app.analytics.event

import app.analytics3.EventName
import app.analytics3.ScreenEvent
import app.analytics3.ScreenName

data class SubmitPromoCodeEvent(
    val source: ScreenName
) : ScreenEvent {

    override val screenName: ScreenName
        get() = source

    override val key = EventName.SUBMIT_PROMO_CODE

    companion object SubmitPromoCodeFactory {
        val promotionView = SubmitPromoCodeEvent(ScreenName.PROMOTION_VIEW)

        val accountSettings = SubmitPromoCodeEvent(ScreenName.ACCOUNT_SETTINGS)
    }
}
