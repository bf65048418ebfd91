/*
 * Writes a payment request's inner elements into the current builder: the reference number, a
 * wallet payload picked by method type, then credentials and option fields.
 */
package app.gateway.xml

import app.gateway.model.MerchantConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType

fun XmlBuilder.paymentData(
    transaction: MerchantConfig,
    type: PaymentMethodType,
    data: String,
    options: Map<String, String>
){
    "refno"(transaction.refNo)

    // Other method types add no payload, and only Google Pay also writes amount and currency.
    when(type){
        PaymentMethodType.GOOGLE_PAY -> {
            "googlePayData"("<![CDATA[$data]]>")
            element("amount", text = transaction.amount.toString())
            "currency"(transaction.currency)
        }
        PaymentMethodType.SAMSUNG_PAY -> {
            "samsungPayData"(data)
        }
        else -> {}
    }

    credentials(
        merchantId = transaction.keyId,
        merchantPassword = transaction.keySecret,
    )

    fields(options)
}
