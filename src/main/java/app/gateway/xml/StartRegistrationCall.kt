/*
 * Starts a registration. It builds a StartRegistrationRequest XML from the alias request, the
 * client's meta information and the merchant properties, then posts it to the startRegistration
 * path under the environment's base URL. The reply is handled as in the authorization call: any
 * error field present produces a BackendException, otherwise transactionId and token form a
 * RegistrationResult.
 */
package app.gateway.xml

import ch.datatrans.payment.exception.BackendException
import model.AliasRequest
import result.RegistrationResult
import java.net.URL

class StartRegistrationCall(private val client: PaymentServer, private val aliasRequest: AliasRequest,
                            private val merchantProperties: LinkedHashMap<String, String>) : () -> RegistrationResult {
    override fun invoke(): RegistrationResult {
        // Plain string concatenation, so the base URL must end with a slash for the path to join
        // correctly.
        val url = URL(client.environment.baseUrl() + "upp/services/v1/twintRegistration/startRegistration")
        val metaInformation = client.metaInformation()
        val xmlString = XmlBuilders.build {
            element("StartRegistrationRequest") {
                MerchantElementBuilder(aliasRequest, metaInformation, merchantProperties)(this)
            }
        }
        val responseXml = client.post(url, xmlString, "application/xml")
        try {
            val errorCode = findXmlValue(responseXml, "errorCode", true)
            val acqErrorCode = findXmlValue(responseXml, "acqErrorCode", true)
            val errorMessage = findXmlValue(responseXml, "errorMessage", true)
            val errorDetail = findXmlValue(responseXml, "errorDetail", true)
            val uppTransactionId = findXmlValue(responseXml, "uppTransactionId", true)
            if (errorCode == null && errorMessage == null && errorDetail == null) {
                val transactionId = findXmlValue(responseXml, "transactionId", false)
                val token = findXmlValue(responseXml, "token", false)
                // If either value is missing, !! fails and the catch below surfaces it as a
                // PaymentException.
                return RegistrationResult(transactionId!!, token!!, null)
            } else {
                // Example: errorMessage present without errorCode gives code -1, while a
                // non-numeric errorCode throws in toInt and is wrapped as a PaymentException
                // instead.
                throw BackendException(errorMessage, errorDetail, errorCode?.toInt() ?: -1, uppTransactionId,
                        mutableMapOf<String, String>().apply { if (acqErrorCode != null) put("acqErrorCode", acqErrorCode) })
            }
        } catch (e: Exception) {
            if (e is BackendException || e is PaymentException) throw e
            throw PaymentException("The status response cannot be parsed.", e)
        }
    }
}
