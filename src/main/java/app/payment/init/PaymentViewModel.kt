/*
 * Loads a mobile transaction's initial data from the payment server and prepares the shared
 * TransactionModel for the payment screens. initTransaction starts loadPaymentMethods in
 * viewModelScope and turns each failure into an AlertState on eventLiveData. loadPaymentMethods
 * fetches the init response and checks which wallet and app payment methods are available on the
 * device. It then copies the server values onto the authorization request and filters the payment
 * methods and saved methods. Finally it publishes the model through transactionState. A null
 * transactionState value is what the alert cancel actions send, while a non-null value means setup
 * finished.
 */
package app.payment.init

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.gateway.xml.ConnectionException
import app.gateway.xml.MobileTransactionCall
import app.payment10.AlertState
import availability.createPaymentMethod
import ch.datatrans.payment.R
import ch.datatrans.payment.exception.ModuleMissingException
import ch.datatrans.payment.paymentmethods.Card
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import core.AlertFactory
import core.PaymentMethodTitle
import core.PaymentServerProvider
import datatrans.googlepay.GooglePayAvailabilityChecker
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import model.Article
import model.AuthorizationDetails
import model.BillingAddress
import model.BirthDate
import model.CardNumber
import model.CustomerParser
import model.DeviceInfo
import model.IntrumField
import model.JsonHelper
import model.KeyFilter
import model.MerchantInfo
import model.SwisspassConfig
import model.TransactionModel
import org.json.JSONException
import pay.samsung.SamsungPayAvailability
import payment.swish.SwishPayment
import cyrazo.CyrazoAvailabilityChecker
import cyrazo.CyrazoInitialConfig

internal class PaymentViewModel(
    application: Application,
    private val transactionModel: TransactionModel
) : AndroidViewModel(application) {

    val eventLiveData = MutableLiveData<AlertState>()
    val payButtonState = SingleLiveEvent<Boolean>()
    val cardState = SingleLiveEvent<Card?>()
    /**
     * Receives the fully prepared TransactionModel on success, or null when the user dismisses an
     * error alert.
     */
    val transactionState = SingleLiveEvent<TransactionModel?>()
    val savedCardsState = SingleLiveEvent<Boolean>()

    fun initTransaction() {
        // Starts out true only when the request carries no transactionId. loadPaymentMethods may
        // later force it to false.
        savedCardsState.value = transactionModel.authorizationRequest.transactionId == null
        viewModelScope.launch {
            // Catch order matters: the specific exceptions must come before the final Exception
            // branch, or they would never reach their own alerts. The SSL and connection alerts
            // offer a retry that calls initTransaction again.
            try {
                loadPaymentMethods()
            } catch (error: SSLException) {
                eventLiveData.value = AlertFactory.walletFailed({ initTransaction() }, { transactionState.value = null })
            } catch (error: ConnectionException) {
                eventLiveData.value = AlertFactory.startPaymentFailed(::initTransaction, { transactionState.value = null })
            } catch (error: JSONException) {
                eventLiveData.value = AlertFactory.startPaymentFailed(::initTransaction, { transactionState.value = null })
            } catch (error: ModuleMissingException) {
                // The message names the payment method type that the missing module would have
                // handled.
                eventLiveData.value = AlertState(R.string.datatrans_sdk_error_title_generic, PaymentMethodTitle(error.paymentMethodType), { transactionState.value = null })
            } catch (error: Exception) {
                eventLiveData.value =
                    AlertState(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_generic, { transactionState.value = null })
            }
        }
    }

    private suspend fun loadPaymentMethods() {
        val server = PaymentServerProvider.getServer()
        val mobileToken = transactionModel.mobileToken
        // The string is passed as the error message to use if the call fails, and such a failure
        // lands in initTransaction's catch blocks.
        val initResponse = server.execute(MobileTransactionCall(server, mobileToken, transactionModel.idempotencyKey), "Unable to request initial transaction request.")
        val response =
            PaymentInitResponse(initResponse, mobileToken, transactionModel.aliasAllowed.value)

        // Collects the types whose availability check failed. They are later removed from the
        // offered payment methods and from the saved methods.
        val disabledPaymentMethodTypes = mutableListOf<PaymentMethodType>()
        val request = transactionModel.authorizationRequest
        // Google Pay and Samsung Pay are checked only when their config is present, and
        // listOfNotNull drops them otherwise. Swish and Cyrazo are always checked.
        val unavailablePaymentMethods = listOfNotNull(
            // GOOGLE PAY
            request.googlePayConfig?.let { GooglePayAvailabilityChecker(getApplication(), it, request.sandbox).createPaymentMethod(response) },
            // SAMSUNG PAY
            request.samsungPayConfig?.let { SamsungPayAvailability(getApplication(), it, request.sandbox).createPaymentMethod(response) },
            SwishPayment(getApplication(), request.sandbox).createPaymentMethod(response),
            CyrazoAvailabilityChecker(getApplication(), request.sandbox).createPaymentMethod(response)
        )

        // Payment methods whose availability check fails are excluded below.
        unavailablePaymentMethods.mapNotNullTo(disabledPaymentMethodTypes) { if (it.isAvailable()) null else it.paymentMethodType() }

        // Server response wins.
        request.authorizationType = response.requestType.value
        request.showAliasPrompt = response.showAliasPrompt.value

        request.splitMode = response.splitMode.value
        // Language is replaced only when the response contains it. The easy* and paysafecard
        // fields below are overwritten with null when absent.
        JsonHelper.getString(response.request, "language")?.let { request.language = it }

        request.easyDescription = JsonHelper.getString(response.request, "easyDescription")
        request.easyPaymentInfo = JsonHelper.getString(response.request, "easyPaymentInfo")
        request.easyTitle = JsonHelper.getString(response.request, "easyTitle")
        request.paysafecardMerchantClientId = JsonHelper.getString(response.request, "paysafecardMerchantClientId")

        // Always replaced. Each customer field is null when its key is missing from the response.
        request.authorizationDetails = AuthorizationDetails(
            CustomerParser.parse(response.request, "uppCustomer"),
            JsonHelper.getString(response.request, "uppCustomerBirthDate")?.let { BirthDate(it) },
            JsonHelper.getString(response.request, "uppCustomerCellPhone"),
            JsonHelper.getString(response.request, "uppCustomerCompanyRegisterNumber"),
            JsonHelper.getString(response.request, "uppCustomerEmail"),
            JsonHelper.getString(response.request, "uppCustomerFax"),
            JsonHelper.getString(response.request, "uppCustomerGender"),
            JsonHelper.getString(response.request, "uppCustomerId"),
            JsonHelper.getString(response.request, "uppCustomerIpAddress"),
            JsonHelper.getString(response.request, "uppCustomerLanguage"),
            JsonHelper.getString(response.request, "uppCustomerMobile"),
            JsonHelper.getString(response.request, "uppCustomerPhone"),
            JsonHelper.getString(response.request, "uppCustomerType")
        )

        var deviceInfo: DeviceInfo? = null
        // Any single Intrum key is enough to build DeviceInfo from all Intrum fields, so the loop
        // stops at the first match. If no key is present, deviceInfo stays null.
        for (key in IntrumField.values()) {
            if (response.request.has(key.key)) {
                deviceInfo = DeviceInfo(
                    JsonHelper.getString(response.request, "sub_pmethod"),
                    JsonHelper.getBoolean(response.request, "intrumCustomerEmailConfirmed"),
                    JsonHelper.getString(response.request, "intrumCustomerInfo1"),
                    JsonHelper.getString(response.request, "intrumCustomerInfo2"),
                    JsonHelper.getString(response.request, "intrumDeliveryMethod"),
                    JsonHelper.getString(response.request, "intrumDeviceFingerprintId"),
                    JsonHelper.getBoolean(response.request, "intrumPaperInvoice"),
                    JsonHelper.getInt(response.request, "intrumRepaymentType"),
                    JsonHelper.getString(response.request, "intrumRiskOwner"),
                    JsonHelper.getString(response.request, "intrumSiteID"),
                    JsonHelper.getString(response.request, "intrumVerifiedDocument1Type"),
                    JsonHelper.getString(response.request, "intrumVerifiedDocument1Number"),
                    JsonHelper.getString(response.request, "intrumVerifiedDocument1Issuer"),
                    (1..10)
                        .map { i -> JsonHelper.getString(response.request, "intrumCustomData_${i}_") }
                        .filterNotNull()
                        .toList()
                        .takeUnless { it.isEmpty() },
                    JsonHelper.getInt(response.request, "intrumFirstRateAmount")
                )
                break
            }
        }
        request.deviceInfo = deviceInfo
        // Calsara is set only when both card and zip are present. Otherwise null is assigned.
        JsonHelper.getString(response.request, "calsaraCard")
            ?.let { card -> JsonHelper.getString(response.request, "calsaraZip")?.let { zip -> SwisspassConfig(card, zip) } }
            .also { request.calsara = it }
        JsonHelper.getString(response.request, "cardno")
            .also {
                // A missing cardno clears any card number already set on the request.
                request.cardNumber = when {
                    it != null -> CardNumber(it)
                    else -> null
                }
            }

        // Keys passing KeyFilter are renamed by turning "]." and then "[" into "_". For example,
        // "a[b].c" becomes "a_b_c". Null is stored when the resulting customData is empty.
        request.merchantInfo = response.request.keys().asSequence().filter(KeyFilter.predicate).associate { it.replace("].", "_").replace("[", "_") to response.request.optString(it) }
            .let { MerchantInfo(it) }
            .let { if (it.customData.isEmpty()) null else it }

        // Articles are read as uppArticle_1_, uppArticle_2_, and so on, until the first index that
        // yields an empty Article. If 1 and 2 exist but 3 does not, a fourth entry is never read.
        val articles = mutableListOf<Article>()
        var i = 1
        while (true) {
            val articleBase = "uppArticle_" + i + "_"
            val article = Article(
                JsonHelper.getInt(response.request, articleBase + "PriceGross"),
                JsonHelper.getInt(response.request, articleBase + "Price"),
                JsonHelper.getInt(response.request, articleBase + "PriceWithoutVat"),
                JsonHelper.getInt(response.request, articleBase + "Quantity"),
                JsonHelper.getString(response.request, articleBase + "Type"),
                JsonHelper.getString(response.request, articleBase + "Id"),
                JsonHelper.getString(response.request, articleBase + "Description"),
                JsonHelper.getString(response.request, articleBase + "Name"),
                JsonHelper.getString(response.request, articleBase + "Tax"),
                JsonHelper.getString(response.request, articleBase + "TaxAmount")
            ).takeUnless { it.isEmpty() }

            // The end of the article sequence is also where the rest of the setup runs, and the
            // method returns from here. The loop is the only way out of loadPaymentMethods on
            // success.
            if (article == null) {
                // Billing is null only when there are no articles, no shipping customer and no tax
                // amount. If any one of these exists, a BillingAddress is built, even with an
                // empty article list.
                request.billing = articles.toList().takeUnless {
                    it.isEmpty() && CustomerParser.parse(response.request, "uppShipping") == null &&
                            JsonHelper.getString(response.request, "uppTaxAmount") == null
                }
                    ?.let {
                        BillingAddress(
                            it,
                            CustomerParser.parse(response.request, "uppShipping"),
                            JsonHelper.getString(response.request, "uppTaxAmount"),
                            JsonHelper.getString(response.request, "uppDiscountAmount"),
                            JsonHelper.getString(response.request, "uppShippingAmount")
                        )
                    }
                // Always set, though both of its values may be null.
                request.cyrazoInitialConfig = CyrazoInitialConfig(
                    JsonHelper.getString(response.request, "cyrazoPaymentText"),
                    JsonHelper.getString(response.request, "uppCustomerMobile")
                )

                // A null or false aliasAllowed takes this branch. It offers only types with alias
                // support that passed the availability check.
                if (response.aliasAllowed.value != true) {
                    transactionModel.aliasRequest = response.merchantInfo.value
                    transactionModel.setPaymentMethods(response.paymentMethodTypes.value.filter { it.hasAliasSupport() && !disabledPaymentMethodTypes.contains(it) })
                } else {
                    transactionModel.merchantConfig = response.cardInfo.value
                    transactionModel.enabledPaymentMethods = response.enabledPaymentMethods.value
                    val savedPaymentMethod = transactionModel.savedPaymentMethod
                    // A saved payment method narrows the choice to its own type and marks a saved
                    // card as selected.
                    if (savedPaymentMethod != null) {
                        transactionModel.selectSavedPaymentMethod(savedPaymentMethod)
                        transactionModel.setPaymentMethods(listOf(savedPaymentMethod.type))
                        transactionModel.savedCardSelected = true
                    } else {
                        transactionModel.setPaymentMethods(response.paymentMethodTypes.value.filter { paymentMethod -> !disabledPaymentMethodTypes.contains(paymentMethod) })
                        // Otherwise the DCC offer, if any, is preselected, and savedCardSelected
                        // is true only when such an offer exists.
                        transactionModel.selectSavedPaymentMethod(response.dccOffer.value)
                        transactionModel.savedCardSelected = response.dccOffer.value != null
                    }
                }

                // Saved methods whose type failed the availability check are hidden as well.
                transactionModel.savedMethods = transactionModel.savedMethods.filter { method -> !disabledPaymentMethodTypes.contains(method.type) }

                val card = transactionModel.card
                // Without a card or a saved card, saved cards are switched off regardless of the
                // initial value set in initTransaction.
                if (card == null && transactionModel.savedCard == null) {
                    savedCardsState.value = false
                }

                // Posted last so that observers only receive the model after every field above has
                // been filled in.
                transactionState.value = transactionModel
                return
            }
            articles.add(article)

            i++
        }
    }

}
