/*
 * Requests a card alias from the XML alias gateway. It signs the merchant id and card number,
 * posts an XML body built by CardAliasElement, and turns the XML reply into either a CardAlias or
 * an exception. An error field in the reply raises BackendException, and any other failure while
 * reading the reply becomes a PaymentException.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.Card
import result.CardAlias
import encoding.Base64Encoder

internal class CardAliasCall(
    private val cardAliasService: PaymentServer,
    private val merchantId: String,
    private val card: Card,
    private val merchantProperties: Map<String, Any>
) : () -> CardAlias {
    override operator fun invoke(): CardAlias {
        val url = cardAliasService.urlBuilder.url("XML_AliasGateway.jsp")

        val metaInformation = cardAliasService.metaInformation()
        // The HMAC input is the merchant id followed directly by the card number with no
        // separator; for example, merchant 1100 and card 4242 sign 11004242. The signature is then
        // Base64 encoded.
        val signature = Base64Encoder.encode(HmacSigner.sign(merchantId + card.number, XmlWriter.key))
        val body = XmlBuilders.build(CardAliasElement(merchantId, card, signature, metaInformation, merchantProperties))

        val response = cardAliasService.post(url, body, "text/xml")

        try {
            val errorCode = XmlParser.extract(response, "errorCode", uppTransactionIdRequired = true)
            val acqErrorCode = XmlParser.extract(response, "acqErrorCode", uppTransactionIdRequired = true)
            val errorMessage = XmlParser.extract(response, "errorMessage", uppTransactionIdRequired = true)
            val errorDetail = XmlParser.extract(response, "errorDetail", uppTransactionIdRequired = true)
            val transactionId = XmlParser.extract(response, "uppTransactionId", uppTransactionIdRequired = true)

            // Only errorCode, errorMessage or errorDetail mark a failure; acqErrorCode alone does
            // not, and it goes into rawData only when present. A missing errorCode becomes -1,
            // while a non-numeric one throws NumberFormatException, which the generic catch wraps.
            if (errorCode != null || errorMessage != null || errorDetail != null) {
                throw BackendException(
                    message = errorMessage,
                    errorDetail = errorDetail,
                    errorCode = errorCode?.toInt() ?: -1,
                    transactionId = transactionId,
                    rawData = listOfNotNull(acqErrorCode?.let { "acqErrorCode" to it }).toMap()
                )
            } else {
                // A missing aliasCC or maskedCC throws NullPointerException at the !!, and that is
                // reported as the parse PaymentException.
                return CardAlias(
                    aliasCC = XmlParser.extract(response, "aliasCC", uppTransactionIdRequired = false)!!,
                    maskedCC = XmlParser.extract(response, "maskedCC", uppTransactionIdRequired = false)!!,
                    transactionId = XmlParser.extract(response, "uppTransactionId", uppTransactionIdRequired = true)
                )
            }
        } catch (e: BackendException) {
            throw e
        } catch (e: PaymentException) {
            throw e
        } catch (e: Exception) {
            throw PaymentException(
                "The card alias response cannot be parsed.",
                e
            )
        }
    }
}
