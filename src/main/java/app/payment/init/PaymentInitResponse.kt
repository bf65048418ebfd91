/*
 * Parses a payment init JSON response at once, rejects error responses, then exposes its fields as
 * lazy values computed on first access from the init request and dcc objects. The constructor
 * throws InitializationException for a non-blank error code, and org.json throws JSONException if
 * detail.init.request or dcc is missing, so a built object always holds both. Card info and the
 * DCC offer come from loader classes that receive this instance. needAliasSelection depends on
 * allowAlias, which combines amount, useAlias, aliasCC and the constructor's
 * shouldShowAliasSelection flag.
 */
package app.payment.init

import android.util.Log
import app.payment.common.AliasRequest
import app.payment.common.AuthorizationType
import app.payment.common.JsonHelper
import ch.datatrans.payment.exception.InitializationException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import org.json.JSONObject

/**
 * A card init response on which we can retrieve additional information.
 */
class PaymentInitResponse(
    jsonString: String,
    mobileToken: String,
    shouldShowAliasSelection: Boolean
) {
    private val request: JSONObject
    private val dcc: JSONObject

    val merchantInfo: Lazy<AliasRequest>
    val paymentMethodTypes: Lazy<List<PaymentMethodType>>
    val enabledPaymentMethods: Lazy<List<String?>>
    val cardInfo: Lazy<CardInfo>
    val dccOffer: Lazy<DccOffer?>
    val authorizationType: Lazy<AuthorizationType>

    init {
        val jsonInitResponse = JSONObject(jsonString)
        // An error object whose code is missing or blank is ignored and parsing goes on.
        val errorObject = JsonHelper.getErrorObject(jsonInitResponse)
        errorObject?.let {
            val errorCode = JsonHelper.getOptionalString(it, "code")
            // TRANSACTION_NOT_FOUND gets its own message naming the mobile token; any other
            // non-blank code gets a generic message with that code.
            if ("TRANSACTION_NOT_FOUND" == errorCode) {
                throw InitializationException("Unknown mobile token: $mobileToken")
            }
            if (!errorCode.isNullOrBlank()) {
                throw InitializationException("An error has occurred with code: $errorCode")
            }
        }

        val detailJson = jsonInitResponse.getJSONObject("detail")
        val initJson = detailJson.getJSONObject("init")

        // Both objects are required, and they are set before the lazy blocks that read them.
        dcc = jsonInitResponse.getJSONObject("dcc")
        request = initJson.getJSONObject("request")

        merchantInfo = lazy {
            AliasRequest(
                request.getString("merchantId"),
                request.getString("currency"),
                request.getString("refno"),
                JsonHelper.getOptionalString(request, "refno2"),
                JsonHelper.getOptionalString(request, "refno3")
            )
        }

        // The loader gets this instance; the lazy runs only on first access, after the constructor
        // has set every field.
        cardInfo = lazy(CardInfoLoader(this))

        paymentMethodTypes = lazy {
            buildList<PaymentMethodType> {
                val paymentMethodArray = request.getJSONArray("paymentmethod")
                for (i in 0 until paymentMethodArray.length()) {
                    val method = paymentMethodArray.getString(i)
                    // Identifiers fromIdentifier does not recognise are dropped, so two
                    // identifiers of which one is unknown yield a one-element list.
                    PaymentMethodType.fromIdentifier(method)?.let { add(it) }
                }
            }
        }

        enabledPaymentMethods = lazy {
            buildList<String> {
                // A missing enabledPaymentMethods key gives an empty list, not null.
                val methodsJson = if (dcc.has("enabledPaymentMethods")) {
                    dcc.getJSONArray("enabledPaymentMethods")
                } else {
                    null
                }
                methodsJson?.let { json ->
                    for (i in 0 until json.length()) {
                        add(json.getString(i))
                    }
                }
            }
        }

        dccOffer = lazy(DccOfferLoader(this))

        authorizationType = lazy {
            // Missing reqtype gives NORMAL; a value matching no AuthorizationType key also gives
            // NORMAL, with an error logged.
            JsonHelper.getOptionalString(request, "reqtype")
                ?.let { requestType ->
                    val pl = AuthorizationType.values()
                        .firstOrNull { it.key == requestType }
                        ?: run {
                            val fallback = AuthorizationType.NORMAL
                            Log.e("DTPL", "Unsupported reqtype: $requestType, using: NOA")
                            fallback
                        }
                    pl
                } ?: AuthorizationType.NORMAL
        }
    }

    /**
     * For example, amount 0, useAlias absent, no aliasCC and shouldShowAliasSelection false make
     * allowAlias false, so alias selection is needed.
     */
    val needAliasSelection: Lazy<Boolean> = lazy {
        JsonHelper.getOptionalBoolean(request, "useAlias") == true || !allowAlias.value
    }

    /**
     * A positive amount alone allows aliases; with amount 0, useAlias false allows them, and with
     * useAlias absent either aliasCC or the constructor flag does. getInt throws JSONException if
     * amount is missing.
     */
    private val allowAlias: Lazy<Boolean> = lazy {
        val amount = request.getInt("amount")
        val useAlias = JsonHelper.getOptionalBoolean(request, "useAlias")
        val aliasCC = JsonHelper.getOptionalString(request, "aliasCC")
        amount > 0 || useAlias == false ||
                (useAlias == null && (aliasCC != null || shouldShowAliasSelection))
    }

    val splitMode: Lazy<Boolean> = lazy {
        // Absent useSplitMode means false.
        JsonHelper.getOptionalBoolean(request, "useSplitMode") ?: false
    }
}
