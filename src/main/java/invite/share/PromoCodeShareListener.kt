package invite.share

/**
 * What PromoCodeViewModel asks its screen to do with the user's promo code.
 */
interface PromoCodeShareListener {
    fun copyCode(code: String)

    fun shareCode(formattedAmount: String, promoCode: String)
}
