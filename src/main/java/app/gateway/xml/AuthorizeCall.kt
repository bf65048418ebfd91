/*
 * Sends an authorization request as XML to the authorize endpoint and turns the reply into either
 * an AuthorizationResult or a BackendException. AuthorizationServiceBuilder describes the request,
 * XmlWriter serializes it, and the reply is then scanned element by element with XmlParser.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class AuthorizeCall(
    private val client: PaymentServer,
    private val payment: MerchantConfig,
    private val paymentMethod: PaymentMethodType,
    private val options: AuthorizationRequest,
    private val extras: Any?,
) : () -> Any {

    override fun invoke(): Any {
        val xmlEndpoint = client.endpoints.url("XML_authorize.jsp")
        val metaInformation = client.metaInformation()
        val request = AuthorizationServiceBuilder(options, payment, paymentMethod, extras, metaInformation)
        val xml = XmlWriter.build(request)
        val response = client.post(xmlEndpoint, xml, "text/xml")
        // Only the reply parsing sits inside this try, so failures from building the request or
        // from client.post reach the caller unchanged.
        try {
            val errorCode = XmlParser.extractElement(response, "errorCode", true)
            val acqErrorCode = XmlParser.extractElement(response, "acqErrorCode", true)
            val errorMessage = XmlParser.extractElement(response, "errorMessage", true)
            val errorDetail = XmlParser.extractElement(response, "errorDetail", true)
            val transactionId = XmlParser.extractElement(response, "uppTransactionId", true)
            // Success means none of the three error elements is present; an acqErrorCode on its
            // own does not count as an error.
            if (errorCode == null && errorMessage == null && errorDetail == null) {
                // A missing uppTransactionId or redirectUrl makes !! throw NullPointerException,
                // which the last catch turns into a PaymentException.
                val uppTransactionId = XmlParser.extractElement(response, "uppTransactionId", false)!!
                val redirectUrl = XmlParser.extractElement(response, "redirectUrl", false)!!
                return AuthorizationResult(uppTransactionId, redirectUrl)
            }
            // For example, a reply with only errorMessage yields code -1, while a non-numeric
            // errorCode throws NumberFormatException and is reported as a parse failure.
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
            // This is caught first so the generic catch below does not wrap the backend error as a
            // parse failure.
            throw e
        } catch (e: PaymentException) {
            throw e
        } catch (t: Exception) {
            throw PaymentException("The status response cannot be parsed.", t)
        }
    }
}
