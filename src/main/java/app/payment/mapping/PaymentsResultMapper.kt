package app.payment.mapping

import com.adyen.checkout.dropin.DropInServiceResult
import com.google.gson.Gson
import com.zalririx.common.sdk.domain.model.payment.PaymentMethodType
import com.zalririx.payment.data.PaymentsResponse
import com.zalririx.payment.data.RefusalReason

/**
 * Turns the backend's answer to an Adyen payment (details) call into the drop-in's next step: the
 * action to run, or the drop-in's end with the payment method's type (the payment went through or
 * waits for the provider) or the refusal reason, both of which DropInResultHandler reads by name.
 */
class PaymentsResultMapper {

    fun map(response: PaymentsResponse): DropInServiceResult {
        response.action?.let { return DropInServiceResult.Action(Gson().toJson(it)) }
        return when (response.resultCode) {
            "Authorised", "Pending", "Received" -> paymentMethodType(response.paymentMethod)
                ?.let { DropInServiceResult.Finished(it.name) }
                ?: DropInServiceResult.Error("no payment method type in ${response.paymentMethod}")

            "Refused" -> DropInServiceResult.Finished(response.refusalReason ?: RefusalReason.Refused.name)
            "Cancelled" -> DropInServiceResult.Cancelled(response.resultCode)
            else -> DropInServiceResult.Error(response.resultCode)
        }
    }

    /** The type of an Adyen payment method, a card's by its brand. */
    private fun paymentMethodType(paymentMethod: PaymentsResponse.PaymentMethod?): PaymentMethodType? =
        when (paymentMethod?.type) {
            "scheme" -> when (paymentMethod.brand) {
                "visa" -> PaymentMethodType.VISA
                "mc" -> PaymentMethodType.MASTER_CARD
                "amex" -> PaymentMethodType.AMEX
                else -> null
            }

            "bcmc" -> PaymentMethodType.BANCONTACT
            "paypal" -> PaymentMethodType.PAYPAL
            "twint" -> PaymentMethodType.TWINT
            "klarna_paynow" -> PaymentMethodType.KLARNA_PAY_NOW
            "applepay" -> PaymentMethodType.APPLE_PAY
            "googlepay" -> PaymentMethodType.GOOGLE_PAY
            else -> null
        }
}
