/*
 * Performs the authorize exchange without an extra payload. On success it returns a
 * RegistrationResult with the transaction id, a token and, for Klarna only, the payment method
 * categories. Error elements in the reply lead to BackendException, and any other parse failure
 * leads to PaymentException.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class TokenAuthorizeCall(
    private val client: PaymentServer,
    private val payment: MerchantConfig,
    private val paymentMethod: PaymentMethodType,
    private val options: AuthorizationRequest,
) : () -> Any {

    override fun invoke(): Any {
        val xmlEndpoint = client.endpoints.url("XML_authorize.jsp")
        val metaInformation = client.metaInformation()
        // The extras argument is always null in this call.
        val request = AuthorizationServiceBuilder(options, payment, paymentMethod, null, metaInformation)
        val xml = XmlWriter.build(request)
        val response = client.post(xmlEndpoint, xml, "text/xml")
        try {
            val errorCode = XmlParser.extractElement(response, "errorCode", true)
            val acqErrorCode = XmlParser.extractElement(response, "acqErrorCode", true)
            val errorMessage = XmlParser.extractElement(response, "errorMessage", true)
            val errorDetail = XmlParser.extractElement(response, "errorDetail", true)
            val transactionId = XmlParser.extractElement(response, "uppTransactionId", true)
            // The reply counts as a success only when errorCode, errorMessage and errorDetail are
            // all absent.
            if (errorCode == null && errorMessage == null && errorDetail == null) {
                val uppTransactionId = XmlParser.extractElement(response, "uppTransactionId", false)!!
                // Both uppTransactionId and token are required; if either is missing, !! throws
                // and the failure surfaces as a PaymentException.
                val token = XmlParser.extractElement(response, "token", false)!!
                // For other payment methods the categories are never read, even if the reply
                // contains them; for Klarna the value may still be null.
                val allowedPaymentMethodCodes = if (paymentMethod == PaymentMethodType.KLARNA) {
                    XmlParser.extractElement(response, "paymentMethodCategories", true)
                } else {
                    null
                }
                return RegistrationResult(uppTransactionId, token, allowedPaymentMethodCodes)
            }
            // Without an errorCode element, the BackendException carries -1.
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
