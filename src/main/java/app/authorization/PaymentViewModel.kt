/*
 * Authorizes a transaction against the payment server and reports the outcome through observable
 * events. authorize builds either a split or a full XML authorization request, sends it, stores
 * the returned transaction ID and, when the model has no saved payment method, turns the returned
 * alias parameters into one before signalling completion. It does not catch failures: RetryAction
 * and SecureConnectionDismissAction turn exceptions into dialogEvent alerts, and the dismiss
 * actions later clear that alert and publish errorEvent.
 */
package app.authorization

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.gateway.PaymentServerProvider
import app.gateway.request.AuthorizeRequest
import app.gateway.request.AuthorizeSplitRequest
import app.gateway.xml.AuthorizationCall
import app.gateway.xml.AuthorizationServiceBlock
import app.gateway.xml.AuthorizationSplitBuilder
import app.gateway.xml.XmlBuilders
import livedata.SingleLiveEvent
import app.model.AuthorizationType
import app.model.TransactionModel
import app.payment10.AlertState
import ch.datatrans.payment.exception.AuthorizationException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.SavedSEPA
import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import org.json.JSONObject

class PaymentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The retry and dismiss actions set this to null first, so a dismissed alert is not shown
     * again.
     */
    val dialogEvent = MutableLiveData<AlertState?>()
    /**
     * Set only when a failure alert is dismissed, by PaymentDismissAction or
     * RegistrationDismissAction.
     */
    val errorEvent = SingleLiveEvent<AuthorizationException>()
    /**
     * Set at the end of each authorize run that returns normally, including the early return for
     * split requests.
     */
    val completionEvent = SingleLiveEvent<Unit>()
    /**
     * RetryAction and SecureConnectionDismissAction set this to true before calling authorize;
     * this class never sets it.
     */
    val loadingEvent = MutableLiveData<Boolean>()

    /**
     * Any exception from building or sending the request propagates to the caller, and
     * completionEvent is then not set.
     */
    suspend fun authorize(model: TransactionModel) {
        val savedPaymentMethod = model.savedPaymentMethod

        // Takes the split endpoint when there is no saved method, for a non-credit-card method on
        // an unregistered model or one that uses a fake alias, or for HALF_FARE_PLUS; for example,
        // a saved credit card on an unregistered model takes the full authorize path.
        val authorizationResult = if (
            savedPaymentMethod == null ||
            (!savedPaymentMethod.type.isCreditCard && (!model.isRegistered || savedPaymentMethod.type.usesFakeAlias)) ||
            savedPaymentMethod.type == PaymentMethodType.HALF_FARE_PLUS
        ) {
            // A split request finishes here without an authorization call.
            if (model.authorizationRequest.isSplit) {
                completionEvent.value = Unit
                return
            }
            // Both merchantConfig and transactionId must be non-null here, or the `!!` throws.
            val merchantConfig = model.merchantConfig!!
            val authorizeSplitRequest = AuthorizeSplitRequest(
                transactionId = model.transactionId!!,
                merchantId = merchantConfig.merchantId,
                amount = merchantConfig.amount,
                currency = merchantConfig.currency,
                refno = merchantConfig.refno,
                paymentType = model.authorizationRequest.type,
                parameters = model.authorizationRequest.parameters,
                referenceNumber = model.referenceNumber
            )
            // Both branches follow the same order: resolve the endpoint on the current server,
            // take its meta information, render the builder to XML, then send an
            // AuthorizationCall.
            val server = PaymentServerProvider.get()
            val path = server.endpoints.resolve("XML_authorizeSplit.jsp")
            val meta = server.metaInformation()
            val builder = AuthorizationSplitBuilder(authorizeSplitRequest, meta)
            val xml = XmlBuilders.build(builder)
            val call = AuthorizationCall(server, path, xml)
            server.send(call = call, error = "Unable to authorize.")
        } else {
            // isSplit forces the SPLIT type; otherwise the request's own type is used. The CVV
            // comes from model.card only when a card is present.
            val authorizeRequest = AuthorizeRequest(
                transactionId = model.transactionId,
                merchantConfig = model.merchantConfig!!,
                savedPaymentMethod = savedPaymentMethod,
                paymentType = if (model.authorizationRequest.isSplit) AuthorizationType.SPLIT else model.authorizationRequest.type,
                parameters = model.authorizationRequest.parameters,
                details = model.authorizationRequest.details,
                alias = model.alias,
                secCode = model.card?.cvv,
                deviceInfo = model.authorizationRequest.deviceInfo,
                reference = model.authorizationRequest.reference,
                merchantInfo = model.authorizationRequest.merchantInfo,
                billingAddress = model.authorizationRequest.billingAddress,
                clientConfig = model.clientConfig
            )
            val server = PaymentServerProvider.get()
            val path = server.endpoints.resolve("XML_authorize.jsp")
            val meta = server.metaInformation()
            // The expiry values stay empty strings unless the method is a SavedCard with an expiry
            // date.
            var expiryMonth = ""
            var expiryYear = ""
            var cardholder: String? = null
            if (savedPaymentMethod is SavedCard) {
                savedPaymentMethod.cardExpiryDate?.let {
                    expiryMonth = it.formattedMonth
                    expiryYear = it.formattedYear
                }
                cardholder = savedPaymentMethod.cardholder
            }
            // This is non-null only for SavedSEPA methods.
            val bankCode = (savedPaymentMethod as? SavedSEPA)?.bankCode
            val builder = AuthorizationServiceBlock(
                merchantConfig = authorizeRequest.merchantConfig,
                paymentMethod = savedPaymentMethod,
                expiryMonth = expiryMonth,
                expiryYear = expiryYear,
                meta = meta,
                authorizeRequest = authorizeRequest,
                bankCode = bankCode,
                clientConfig = authorizeRequest.clientConfig,
                cardholder = cardholder
            )
            val xml = XmlBuilders.build(builder)
            val call = AuthorizationCall(server, path, xml)
            server.send(call = call, error = "Unable to authorize.")
        }

        // Update model with transaction ID.
        authorizationResult.transactionId?.let {
            // A result without a transaction ID leaves the model's existing ID unchanged.
            model.transactionId = it
        }

        // If we reached here with no error, the authorization has finished:
        // For registration via authorize, set the payment method in the TransactionModel.
        if (model.savedPaymentMethod == null) {
            // A saved method is created only when a token came back; without one the model is left
            // as it was.
            if (authorizationResult.token != null) {
                val paymentType = model.paymentMethodType!!
                val boncardType = model.boncardType
                // The copy lets paymentMethod be added when the server omitted it, without
                // overwriting a value the server sent.
                val parameters = authorizationResult.parameters.toMutableMap()
                if (!parameters.contains("paymentMethod")) {
                    parameters["paymentMethod"] = paymentType.identifier
                }
                var boncard: BoncardType? = null
                // The boncard type is attached only for BONCARD payments.
                if (boncardType != null && paymentType == PaymentMethodType.BONCARD) {
                    boncard = boncardType
                }
                var method: SavedPaymentMethod? = null
                // If aliasCC is missing, method stays null and updatePaymentMethod receives null.
                // For a BONCARD payment with aliasCC present, the JSON holds aliasCC,
                // paymentMethod and boncardType, which is set to the enum's name.
                if (parameters["aliasCC"] != null) {
                    if (boncard != null) {
                        val updatedParameters = parameters + ("boncardType" to boncard.name)
                        method = SavedPaymentMethod.create(JSONObject(updatedParameters).toString())
                    } else {
                        method = SavedPaymentMethod.create(JSONObject(parameters).toString())
                    }
                }
                model.updatePaymentMethod(method)
            }
        }
        completionEvent.value = Unit
    }

}
