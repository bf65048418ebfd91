/*
 * Posts a ready-made authorization XML to the payment server and turns the reply into either an
 * AuthorizationResult or an exception. Error fields are read first. If errorCode, errorMessage or
 * errorDetail is present, they go into a BackendException. Otherwise the token, the transaction id
 * and the merged request and response parameters form the result. Any other failure while reading
 * the reply becomes a PaymentException.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import result.AuthorizationResult
import java.net.URL

class AuthorizationCall(
    private val client: PaymentServer, private val url: URL, private val requestXml: String
) : () -> AuthorizationResult {
    override fun invoke(): AuthorizationResult {
        val responseXml = client.post(url, requestXml, "text/xml")
        try {
            val errorCode = findXmlValue(responseXml, "errorCode", true)
            val acqErrorCode = findXmlValue(responseXml, "acqErrorCode", true)
            val errorMessage = findXmlValue(responseXml, "errorMessage", true)
            val errorDetail = findXmlValue(responseXml, "errorDetail", true)
            val uppTransactionId = findXmlValue(responseXml, "uppTransactionId", true)
            if (errorCode == null && errorMessage == null && errorDetail == null) {
                // A missing responseCode fails on !!, and a non-numeric one fails in toInt; both
                // end in the catch below as a PaymentException.
                val responseCode = findXmlValue(responseXml, "responseCode", false)!!.toInt()
                val token = findXmlValue(responseXml, "aliasCC", true)
                val maskedCC = findXmlValue(responseXml, "maskedCC", true)
                val transactionId = findXmlValue(responseXml, "uppTransactionId", true)
                val requestData = readXmlParameters("request", responseXml)
                val responseData = readXmlParameters("response", responseXml)
                // Response parameters come first in the sum, so for a key present in both maps the
                // request value wins.
                return AuthorizationResult(
                    token,
                    transactionId,
                    responseData + requestData
                )
            } else {
                throw BackendException(
                    errorMessage,
                    errorDetail,
                    errorCode?.toInt() ?: -1,
                    uppTransactionId,
                    mutableMapOf<String, String>().apply { if (acqErrorCode != null) put("acqErrorCode", acqErrorCode) })
            }
        } catch (e: Exception) {
            // The BackendException thrown above is inside the try, so it lands here and is
            // rethrown unchanged rather than rewrapped.
            if (e is BackendException || e is PaymentException) throw e
            throw PaymentException("The authorization response cannot be parsed.", e)
        }
    }
}
