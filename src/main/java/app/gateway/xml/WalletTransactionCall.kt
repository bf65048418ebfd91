/*
 * Builds a wallet service document from the merchant config, payment method, wallet token and the
 * client's meta information, renders and posts it, then reads the reply into a
 * WalletTransactionResult. Error fields in the reply raise a BackendException. Any other failure
 * while reading is wrapped as a parse failure.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import results.WalletTransactionResult
import model.MerchantConfig

/**
 * Calls the wallet transaction service.
 */
internal class WalletTransactionCall(
    private val client: HttpClient,
    private val walletToken: String,
    private val payment: MerchantConfig,
    private val paymentMethod: PaymentMethodType,
) : () -> WalletTransactionResult {

    override fun invoke(): WalletTransactionResult {
        val endpoint = client.endpoints.url("XML_WalletTransactionService.jsp")
        val meta = client.metaInformation()

        val document = WalletServiceBuilder(payment, paymentMethod, walletToken, meta)
        val xml = XmlRenderer.render(document)
        // Rendering and sending happen outside the try, so their exceptions are not turned into
        // the parse-failure exception.
        val response = client.send(endpoint, xml, "text/xml")

        return try {
            val errorCode = XmlParser.find(response, "errorCode", optional = true)
            val acqErrorCode = XmlParser.find(response, "acqErrorCode", optional = true)
            val errorMessage = XmlParser.find(response, "errorMessage", optional = true)
            val errorDetail = XmlParser.find(response, "errorDetail", optional = true)
            val transactionId = XmlParser.find(response, "uppTransactionId", optional = true)

            // Any of code, message or detail marks a failure; acqErrorCode only rides along in the
            // extra map, and a missing errorCode maps to -1.
            if (errorCode != null || errorMessage != null || errorDetail != null) {
                throw BackendException(
                    errorMessage,
                    errorDetail,
                    errorCode?.toInt() ?: -1,
                    transactionId,
                    LinkedHashMap<String, String>().apply {
                        acqErrorCode?.let { put("acqErrorCode", it) }
                    }
                )
            }

            val txId = XmlParser.find(response, "uppTransactionId", optional = false)
            // A missing value, or any text other than "true" in any letter case, yields false.
            val isTokenized = XmlParser.find(response, "isTokenized", optional = true).toBoolean()

            // A non-numeric month or year throws NumberFormatException, which is reported as a
            // parse failure.
            val expM = XmlParser.find(response, "expm", optional = true)?.toInt()
            val expY = XmlParser.find(response, "expy", optional = true)?.toInt()
            // Expiry is set only when both parts are present, e.g. month 12 with no year gives
            // null.
            val expiry = if (expM != null && expY != null)
                CardExpiryDate(expM, expY) else null

            // A missing transaction id fails here through !! and is wrapped as a parse failure.
            WalletTransactionResult(txId!!, isTokenized, expiry)
        } catch (e: BackendException) {
            throw e
        } catch (e: PaymentException) {
            throw e
        } catch (e: Exception) {
            throw PaymentException("The wallet service response cannot be parsed.", e)
        }
    }
}
