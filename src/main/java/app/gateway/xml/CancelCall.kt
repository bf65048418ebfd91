/*
 * Posts a cancel request to the processor endpoint and returns the responseCode text from the
 * reply. PaymentServiceBuilder builds the request from the transaction info plus the client's meta
 * information. Error replies become BackendException, and other parse failures become
 * PaymentException.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException

internal class CancelCall(
    private val client: PaymentServer,
    private val cancelRequest: TransactionInfo,
) : () -> Any {

    override fun invoke(): Any {
        val xmlEndpoint = client.endpoints.url("XML_processor.jsp")
        val request = cancelRequest
        val metaInformation = client.metaInformation()
        val params = PaymentServiceBuilder(request, metaInformation)
        val xml = XmlWriter.build(params)
        // This call sends the body as application/xml, while the authorize calls send text/xml.
        val response = client.post(xmlEndpoint, xml, "application/xml")
        try {
            val errorCode = XmlParser.extractElement(response, "errorCode", true)
            val acqErrorCode = XmlParser.extractElement(response, "acqErrorCode", true)
            val errorMessage = XmlParser.extractElement(response, "errorMessage", true)
            val errorDetail = XmlParser.extractElement(response, "errorDetail", true)
            val transactionId = XmlParser.extractElement(response, "uppTransactionId", true)
            if (errorCode == null && errorMessage == null && errorDetail == null) {
                // The result is the raw responseCode string; if the element is missing, !! throws
                // and the caller receives a PaymentException.
                return XmlParser.extractElement(response, "responseCode", true)!!
            }
            // For example, errorCode "1002" gives 1002, while a reply carrying only errorDetail
            // gives -1.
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
