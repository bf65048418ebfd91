/*
 * Queries the registration monitoring service for an alias request and returns an AliasResult once
 * the backend reports the registration as CONFIRMED. MonitorRegistrationBuilder supplies the
 * request body, which is posted as XML. Replies with error elements become BackendException, an
 * unconfirmed status raises ConnectionException, and other parse failures become PaymentException.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import java.net.URL
import java.util.LinkedHashMap

internal class MonitorRegistrationCall(
    private val client: PaymentServer,
    private val aliasRequest: AliasRequest,
    private val transactionId: String,
    private val merchantProperties: LinkedHashMap<String, String>,
) : () -> Any {

    override fun invoke(): Any {
        // This is plain string concatenation, so baseUrl() must end with a slash for the path to
        // join correctly; a malformed result throws from URL before the try and is not wrapped.
        val catchXmlEndpoint = client.endpoints.baseUrl() + "upp/services/v1/twintRegistration/monitorRegistration"
        val xmlEndpoint = URL(catchXmlEndpoint)
        val metaInformation = client.metaInformation()
        val request = MonitorRegistrationBuilder(aliasRequest, transactionId, metaInformation, merchantProperties)
        val xml = XmlWriter.build(request)
        val response = client.post(xmlEndpoint, xml, "application/xml")
        try {
            val errorCode = XmlParser.extractElement(response, "errorCode", true)
            val acqErrorCode = XmlParser.extractElement(response, "acqErrorCode", true)
            val errorMessage = XmlParser.extractElement(response, "errorMessage", true)
            val errorDetail = XmlParser.extractElement(response, "errorDetail", true)
            // This local shadows the constructor's transactionId, so the BackendException carries
            // the id read from the reply rather than the one sent.
            val transactionId = XmlParser.extractElement(response, "uppTransactionId", true)
            if (errorCode == null && errorMessage == null && errorDetail == null) {
                val status = XmlParser.extractElement(response, "status", false)
                // The comparison is null-safe: a missing status and any value other than CONFIRMED
                // both take the else branch, and a null status appears as "null" in the message.
                return if ("CONFIRMED" == status) {
                    val alias = XmlParser.extractElement(response, "alias", false)!!
                    AliasResult(alias)
                } else {
                    throw ConnectionException("Registration has not been completed (status: $status)")
                }
            }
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
