/*
 * Requests a token from the payment server for the current checkout and publishes either token
 * details or an alert through the view model's observable state. It reads the shared
 * CheckoutRequest transaction model, sends a Klarna token authorization call, writes the returned
 * reference back onto that model and then sets tokenDetails.
 */
package transaction2

import registration.RegistrationResult
import app.gateway.xml.ConnectionException
import app.gateway.xml.TokenAuthorizeCall
import app.payment10.AlertState
import common.AlertFactory
import common.PaymentServerProvider
import ch.datatrans.payment.R
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import checkout.CheckoutRequest
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Failures are reported through alerts or resultError and never rethrown; only cancellation propagates. The catch clauses are
 * tried in order, so the SSL and connection cases must stay ahead of the general Exception clause.
 */
suspend fun TransactionViewModel.tokenRequestContinuation() {
    try {
        // Requires CheckoutRequest to hold a transaction model with a merchant config before this
        // runs.
        val transactionModel = CheckoutRequest.transactionModel!!
        val merchantConfig = transactionModel.merchantConfig!!
        val paymentServer = PaymentServerProvider.get()
        val request = TokenAuthorizeCall(paymentServer, merchantConfig, PaymentMethodType.KLARNA, CheckoutRequest.transactionModel!!.authorizationRequest)
        val result = paymentServer.execute<RegistrationResult>(request, "Unable to request Token.") as RegistrationResult
        val tokenId = result.token
        // A null or empty token counts as failure: resultError runs, and neither the reference nor
        // the token details are stored.
        if (tokenId.isNullOrEmpty()) {
            resultError()
            return
        }
        CheckoutRequest.transactionModel!!.registrationReference = result.reference
        tokenDetails.value = TokenDetails(result.identifier, tokenId)
    } catch (e: SSLException) {
        alerts.value = AlertFactory.sslError(ItemTravelPassBinding(this), SslRetryAction(this))
    } catch (e: ConnectionException) {
        alerts.value = AlertFactory.connectionError(ConnectionRetryAction(this), ConnectionCancelAction(this))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val resId: Int
        val stringId: Int
        // The alert wording depends on payment details: if they are present, a generic title with
        // the full authentication-failed message; if not, a registration-failed title with the
        // short message.
        if (CheckoutRequest.transactionModel!!.paymentDetails != null) {
            resId = R.string.datatrans_sdk_error_title_generic
            stringId = R.string.datatrans_sdk_error_message_authentication_failed
        } else {
            resId = R.string.datatrans_sdk_error_title_registration_failed
            stringId = R.string.datatrans_sdk_error_message_authentication_failed_short
        }
        // The alert gets a DeclarationDescriptor built from this view model and the caught
        // exception.
        alerts.value = AlertState(resId, stringId, DeclarationDescriptor(this, e))
    }
}
