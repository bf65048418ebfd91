/*
 * Asks the XML_DccService endpoint for a currency conversion quote for one card, identified by
 * number and alias, and parses the reply into a DccResult. DccServiceBuilder writes the body using
 * the payment method's identifier. Error fields raise BackendException, and other parse failures
 * become PaymentException, exactly as in the card alias call.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import result.DccResult

internal class DccServiceCall(
    private val cardAliasService: PaymentServer,
    private val merchantId: String,
    private val paymentMethodType: PaymentMethodType,
    private val cardNumber: String,
    private val cardAlias: String
) : () -> DccResult {
    override operator fun invoke(): DccResult {
        val url = cardAliasService.urlBuilder.url("XML_DccService")

        val body = XmlBuilders.build(
            DccServiceBuilder(
                merchantId,
                paymentMethodType.identifier,
                cardNumber,
                cardAlias
            )
        )

        // Both timeouts are passed explicitly as 15000, whereas the alias call relies on the post
        // method's defaults.
        val response = cardAliasService.post(url, body, "text/xml", connectTimeout = 15000, readTimeout = 15000)

        try {
            val errorCode = XmlParser.extract(response, "errorCode", uppTransactionIdRequired = true)
            val acqErrorCode = XmlParser.extract(response, "acqErrorCode", uppTransactionIdRequired = true)
            val errorMessage = XmlParser.extract(response, "errorMessage", uppTransactionIdRequired = true)
            val errorDetail = XmlParser.extract(response, "errorDetail", uppTransactionIdRequired = true)
            val transactionId = XmlParser.extract(response, "uppTransactionId", uppTransactionIdRequired = true)

            // Any of errorCode, errorMessage or errorDetail raises BackendException. errorCode
            // defaults to -1 when absent, and acqErrorCode is copied into rawData only when
            // present.
            if (errorCode != null || errorMessage != null || errorDetail != null) {
                throw BackendException(
                    message = errorMessage,
                    errorDetail = errorDetail,
                    errorCode = errorCode?.toInt() ?: -1,
                    transactionId = transactionId,
                    rawData = listOfNotNull(acqErrorCode?.let { "acqErrorCode" to it }).toMap()
                )
            } else {
                // Only uppTransactionId is mandatory through !!, while the dcc fields stay null
                // when absent. A dccAmount of "12.50" becomes 1250, while "12.5" becomes 125,
                // because only the dot is removed.
                return DccResult(
                    uppTransactionId = XmlParser.extract(response, "uppTransactionId", uppTransactionIdRequired = false)!!,
                    dccCurrency = XmlParser.extract(response, "dccCurrency", uppTransactionIdRequired = true),
                    // the decimal point is dropped before parsing the amount as a whole number
                    dccAmount = XmlParser.extract(response, "dccAmount", uppTransactionIdRequired = true)?.replace(".", "")?.toLong(),
                    dccRate = XmlParser.extract(response, "dccRate", uppTransactionIdRequired = true),
                    dccMarkupPercentage = XmlParser.extract(response, "dccMarkupPercentage", uppTransactionIdRequired = true)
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
