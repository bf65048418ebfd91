/*
 * Verification callback: when valid it submits the token with its card expiry date, otherwise it
 * reports failed authentication with the owner's config.
 */
package payment.datatrans

import ch.datatrans.payment.paymentmethods.CardExpiryDate

internal class OnExpiryResultHandler(
    private val owner: DatatransPayment,
    private val token: String,
    private val expiry: CardExpiryDate,
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            owner.submit(token, cardExpiry = expiry)
        } else {
            owner.view.onAuthenticationFailed(owner.config)
        }
    }
}
