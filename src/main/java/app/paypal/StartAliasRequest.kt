/*
 * Action that, when invoked, calls startAliasRequest on the held view model.
 */
package app.paypal

class StartAliasRequest(
    private val receiver: PayPalViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.startAliasRequest()
    }
}
