/*
 * Runs the authorize exchange with a body built by AuthorizationElementBuilder and a string extra.
 * On success it returns a TokenResult that holds the transaction id and whether a second-factor
 * confirmation is required. Error replies become BackendException, and any other parsing failure
 * becomes PaymentException.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class AuthorizeTwoFactorCall(
    private val client: PaymentServer,
    private val payment: MerchantConfig,
    private val paymentMethod: PaymentMethodType,
    private val options: AuthorizationRequest,
    private val extraValue: String,
) : () -> Any {

    override fun invoke(): Any {
        val xmlEndpoint = client.endpoints.url("XML_authorize.jsp")
        val metaInformation = client.metaInformation()
        val request = AuthorizationElementBuilder(options, payment, paymentMethod, extraValue, metaInformation)
        val xml = XmlWriter.build(request)
        val response = client.post(xmlEndpoint, xml, "text/xml")
        try {
            val errorCode = XmlParser.extractElement(response, "errorCode", true)
            val acqErrorCode = XmlParser.extractElement(response, "acqErrorCode", true)
            val errorMessage = XmlParser.extractElement(response, "errorMessage", true)
            val errorDetail = XmlParser.extractElement(response, "errorDetail", true)
            val transactionId = XmlParser.extractElement(response, "uppTransactionId", true)
            // Any one of errorCode, errorMessage or errorDetail switches to the error path;
            // acqErrorCode only adds detail to it.
            if (errorCode == null && errorMessage == null && errorDetail == null) {
                // Boolean.parseBoolean gives true only for the text "true" in any letter case, so
                // an absent or null requires2FAConfirmation value means false.
                val isTwoFactorAuthenticationRequired =
                    java.lang.Boolean.parseBoolean(XmlParser.extractElement(response, "requires2FAConfirmation", true))
                // Unlike the flag, the transaction id is mandatory: if it is absent, !! throws and
                // the reply is reported as unparseable.
                val uppTransactionId = XmlParser.extractElement(response, "uppTransactionId", false)!!
                return TokenResult(uppTransactionId, isTwoFactorAuthenticationRequired)
            }
            // An error reply without an errorCode element is reported with code -1.
            val backendErrorCode = errorCode?.toInt() ?: -1
            val errorData: MutableMap<String, String> = mutableMapOf()
            if (acqErrorCode != null) {
                errorData["acqErrorCode"] = acqErrorCode
            }
            throw BackendException(
                errorMessage,
                errorDetail,
                backendErrorCode,
                transactionId,
                errorData
            )
        } catch (e: BackendException) {
            throw e
        } catch (e: PaymentException) {
            throw e
        } catch (t: Exception) {
            throw PaymentException("The status response cannot be parsed.", t)
        }
    }
}
