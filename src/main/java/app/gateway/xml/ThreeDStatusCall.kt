/*
 * Posts an already built XML string to one of two 3-D Secure directory endpoints and turns the
 * reply into a ThreeDStatusResult. The reply is first checked for error fields, which raise a
 * BackendException; only a clean reply is read for the enrolled flag and transaction id. Other
 * failures while reading are wrapped as a parse failure.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import results.ThreeDStatusResult

/**
 * Sends a 3-D Secure directory request; the flag selects the registrations endpoint instead of the ACS endpoint.
 */
internal class ThreeDStatusCall(
    private val client: HttpClient,
    private val isRegistration: Boolean,
    private val requestXml: String,
) : () -> ThreeDStatusResult {

    override fun invoke(): ThreeDStatusResult {
        val endpoint = client.endpoints.url(
            if (isRegistration) "XML_3DdirectoryRegistrations.jsp" else "XML_3DdirectoryAcs.jsp"
        )

        // Sent outside the try, so exceptions from send reach the caller as thrown, never as a
        // parse failure.
        val response = client.send(endpoint, requestXml, "text/xml")

        return try {
            val errorCode = XmlParser.find(response, "errorCode", optional = true)
            val acqErrorCode = XmlParser.find(response, "acqErrorCode", optional = true)
            val errorMessage = XmlParser.find(response, "errorMessage", optional = true)
            val errorDetail = XmlParser.find(response, "errorDetail", optional = true)
            val transactionId = XmlParser.find(response, "uppTransactionId", optional = true)

            // An acqErrorCode alone is not treated as an error; it is only attached. A missing
            // errorCode becomes -1, and a non-numeric one throws NumberFormatException, which the
            // final catch wraps.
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

            // Only the exact text "Y" counts as enrolled; any other value gives false.
            val enrolled = XmlParser.find(response, "enrolled", optional = false) == "Y"
            // A null id throws NullPointerException here, which ends up as the parse-failure
            // PaymentException.
            val txId = XmlParser.find(response, "uppTransactionId", optional = false)!!

            ThreeDStatusResult(txId, enrolled)
        } catch (e: BackendException) {
            throw e
        } catch (e: PaymentException) {
            throw e
        } catch (e: Exception) {
            throw PaymentException("The status response cannot be parsed.", e)
        }
    }
}
