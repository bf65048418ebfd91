/*
 * Verification callback: when valid it submits the token with no card expiry, otherwise it reports
 * failed authentication with the owner's config.
 */
package payment.datatrans

internal class OnTokenResultHandler(
    private val owner: DatatransPayment,
    private val token: String,
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            owner.submit(token, cardExpiry = null)
        } else {
            owner.view.onAuthenticationFailed(owner.config)
        }
    }
}
