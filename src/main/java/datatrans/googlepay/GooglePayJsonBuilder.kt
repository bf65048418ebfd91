/*
 * Turns a GooglePayConfig into Google Pay request JSON. buildCardParameters makes the CARD
 * payment-method object with auth methods, card networks, card-type flags and optional
 * billing-address settings. buildPaymentDataRequest wraps that object with a gateway tokenization
 * specification and adds the API version, transaction totals from a MerchantConfig, the merchant
 * name and optional email and shipping requirements. Every call builds new JSON objects from the
 * config given at construction.
 */
package datatrans.googlepay

import ch.datatrans.payment.paymentmethods.BillingAddressParameters
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import datatrans.transaction.MerchantConfig
import org.json.JSONArray
import org.json.JSONObject

class GooglePayJsonBuilder constructor(private val config: GooglePayConfig) {

    fun buildCardParameters() = JSONObject().apply {
        put("type", "CARD")
        val parameterJson = JSONObject()
        // Auth method enum names go into the JSON exactly as written.
        parameterJson.put("allowedAuthMethods", JSONArray(config.authenticationMethods.map { it.name }))
        // Any network other than these five throws IllegalArgumentException, which stops the whole
        // request from being built.
        parameterJson.put("allowedCardNetworks", JSONArray(config.supportedNetworks.map {
            when (it) {
                PaymentMethodType.VISA -> "VISA"
                PaymentMethodType.MASTER_CARD -> "MASTERCARD"
                PaymentMethodType.AMERICAN_EXPRESS -> "AMEX"
                PaymentMethodType.JCB -> "JCB"
                PaymentMethodType.DISCOVER -> "DISCOVER"
                else -> throw IllegalArgumentException("The card network '$it' is not supported by Google Pay.")
            }
        }))
        parameterJson.put("assuranceDetailsRequired", config.customerInfoParameters.areAssuranceDetailsRequired)
        parameterJson.put("allowCreditCards", config.areCreditCardsAllowed)
        parameterJson.put("allowPrepaidCards", config.arePrepaidCardsAllowed)
        // billingAddressRequired and its parameters are written only when billing is required;
        // otherwise the keys are left out.
        if (config.customerInfoParameters.isBillingAddressRequired) {
            parameterJson.put("billingAddressRequired", true)
            val billingAddressParametersJson = JSONObject()
            config.customerInfoParameters.billingAddressParameters?.let {
                billingAddressParametersJson.put("format", it.format.name)
                if (billingAddressParametersJson.put(
                        "phoneNumberRequired", it.isPhoneNumberRequired
                    ) == null) {
                    billingAddressParametersJson.put("format", BillingAddressParameters.Format.MIN)
                }
            } ?: kotlin.run {
                // With no billing parameters configured, the format falls back to MIN.
                billingAddressParametersJson.put("format", BillingAddressParameters.Format.MIN)
            }
            parameterJson.put("billingAddressParameters", billingAddressParametersJson)
        }
        put("parameters", parameterJson)
    }

    fun buildPaymentDataRequest(payment: MerchantConfig): JSONObject {

        val json = JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
            val paymentsJson = JSONArray()
            val merchantId = payment.merchantId
            // The request holds a single allowed payment method: the card object plus a
            // tokenization spec that names the datatrans gateway and the merchant's id.
            paymentsJson.put(buildCardParameters().apply {
                put(
                    "tokenizationSpecification", JSONObject().apply {
                        put("type", "PAYMENT_GATEWAY")
                        put(
                            "parameters",
                            JSONObject().put("gateway", "datatrans")
                                .put("gatewayMerchantId", merchantId)
                        )
                    })
            })
            put("allowedPaymentMethods", paymentsJson)
            val transactionInfo = JSONObject()
            // Amount is divided by 100 as a float, e.g. 1250 becomes 12.5 and is sent as the
            // string "12.5".
            val price = payment.amount / 100.0f
            transactionInfo.put("totalPrice", price.toString())
            transactionInfo.put("totalPriceStatus", "FINAL")
            transactionInfo.put("currencyCode", payment.currency)
            // totalPriceLabel is added only when a custom label is set.
            config.customLabel?.let {
                transactionInfo.put("totalPriceLabel", it)
            }
            put("transactionInfo", transactionInfo)
            val merchantInfo = JSONObject()
                .put("merchantName", config.merchantName)
            put("merchantInfo", merchantInfo)
            // The email and shipping flags are written only when true, so a false value leaves the
            // key out.
            if (config.customerInfoParameters.isEmailRequired) {
                put("emailRequired", config.customerInfoParameters.isEmailRequired)
            }
            if (config.customerInfoParameters.isShippingAddressRequired) {
                put("shippingAddressRequired", config.customerInfoParameters.isShippingAddressRequired)
                // Shipping parameters are added only when the config provides them, even if a
                // shipping address is required.
                config.customerInfoParameters.shippingAddressParameters?.let {
                    val shippingAddressParameters = JSONObject().apply {
                        put("allowedCountryCodes", JSONArray(
                            it.allowedCountryCodes
                        ))
                        put("phoneNumberRequired", it.isPhoneNumberRequired)
                    }
                    put("shippingAddressParameters", shippingAddressParameters)
                }
            }
        }
        return json
    }
}
