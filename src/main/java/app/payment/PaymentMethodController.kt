/*
 * Keeps the last payment providers, account reference, error and conversion exception passed in,
 * and turns alias payment methods from the payment module into common PaymentMethodDraft values.
 * submitAlias records its inputs and then asks the request provider for a creation request. Draft
 * conversion builds a base draft, then fills the card-only or alias-only fields by copy.
 */
package app.payment

import app.error2.ApiError
import app.errors2.ConversionException
import app.payment.creation.PaymentMethodRequestProvider
import com.zalririx.common.domain.model.PaymentMethodDraft
import com.zalririx.common.domain.model.PaymentMethodExpiry
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.payment.domain.model.AliasPaymentMethod
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import java.util.concurrent.atomic.AtomicReference

class PaymentMethodController(private val paymentMethodRequestProvider: PaymentMethodRequestProvider) :
    PaymentMethodCreateView {
    /**
     * Holds the paymentProviderRef from the latest submitAlias call; it is null until the first
     * call and can only be written inside this class.
     */
    override var accountId: String? = null
        private set
    /**
     * State sits in AtomicReferences so a value set on one thread is seen by getters on another.
     * Each reference starts with an empty list, a generic Other error, or an exception around a
     * default ApiError, so the getters have a value before any setter runs.
     */
    private val paymentMethodsRef = AtomicReference(listOf<PaymentProvider>())
    private val errorRef: AtomicReference<CreatePaymentMethodState.Error> =
        AtomicReference(CreatePaymentMethodState.Error.Other())
    private val exceptionRef: AtomicReference<ConversionException> =
        AtomicReference(ConversionException(ApiError()))

    override val paymentMethods: List<PaymentProvider>
        get() = paymentMethodsRef.get()

    override val error: CreatePaymentMethodState.Error
        get() = errorRef.get()

    override val exception: ConversionException
        get() = exceptionRef.get()

    /**
     * Overwrites the providers and account reference on every call, even when building the request
     * later fails; accountUserId only goes to the request provider.
     */
    override suspend fun submitAlias(
        paymentMethods: List<PaymentProvider>,
        paymentProviderRef: String,
        accountUserId: String
    ): PaymentMethodCreationRequest {

        // Stored before the request is built, so these values stay set even if building it
        // throws.
        this.paymentMethodsRef.set(paymentMethods)
        this.accountId = paymentProviderRef

        return paymentMethodRequestProvider.createRequest(
            paymentMethods,
            paymentProviderRef,
            accountUserId
        )
    }

    /**
     * Keeps only the latest error; updateException follows the same rule for the exception.
     */
    override fun showError(error: CreatePaymentMethodState.Error) {
        this.errorRef.set(error)
    }

    override fun updateException(exception: ConversionException) {
        this.exceptionRef.set(exception)
    }

    /**
     * communityId becomes the draft's payPalCommunityId for an Alias and is ignored for a
     * CreditCard.
     */
    override fun createPaymentMethodDraft(pmAlias: AliasPaymentMethod, communityId: String) =
        pmAlias.toConvert(communityId)

    /**
     * Maps payment-module provider types one-to-one by name; as an exhaustive when expression, it
     * stops compiling if the source enum gains a value without a branch here.
     */
    private fun convertProviderType(paymentProviderType: com.zalririx.payment.domain.model.PaymentProviderType): PaymentProviderType =
        when (paymentProviderType) {
            com.zalririx.payment.domain.model.PaymentProviderType.ADYEN -> PaymentProviderType.ADYEN
            com.zalririx.payment.domain.model.PaymentProviderType.DATATRANS -> PaymentProviderType.DATATRANS
            com.zalririx.payment.domain.model.PaymentProviderType.MOBILEPAY -> PaymentProviderType.MOBILEPAY
            com.zalririx.payment.domain.model.PaymentProviderType.EVDEDOR_PLUS -> PaymentProviderType.EVDEDOR_PLUS
        }

    /**
     * Uses the same name-for-name mapping from the sdk method type into the common one, with the
     * same compile-time check for new values.
     */
    private fun convertMethodType(type: com.zalririx.common.sdk.domain.model.payment.PaymentMethodType): PaymentMethodType = when (type) {
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.VISA -> PaymentMethodType.VISA
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.MASTER_CARD -> PaymentMethodType.MASTER_CARD
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.EASY_PAY -> PaymentMethodType.EASY_PAY
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.POST_FINANCE -> PaymentMethodType.POST_FINANCE
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.AMEX -> PaymentMethodType.AMEX
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.BANCONTACT -> PaymentMethodType.BANCONTACT
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.BYJUNO -> PaymentMethodType.BYJUNO
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.PAYPAL -> PaymentMethodType.PAYPAL
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.TWINT -> PaymentMethodType.TWINT
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.REKA -> PaymentMethodType.REKA
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.SEPA_LASTSCHRIFT -> PaymentMethodType.SEPA_LASTSCHRIFT
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.KLARNA_PAY_NOW -> PaymentMethodType.KLARNA_PAY_NOW
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.APPLE_PAY -> PaymentMethodType.APPLE_PAY
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.GOOGLE_PAY -> PaymentMethodType.GOOGLE_PAY
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.MOBILE_PAY -> PaymentMethodType.MOBILE_PAY
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.CHINA_UNION_PAY -> PaymentMethodType.CHINA_UNION_PAY
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.DANKORT -> PaymentMethodType.DANKORT
        com.zalririx.common.sdk.domain.model.payment.PaymentMethodType.JCB -> PaymentMethodType.JCB
    }

    /**
     * Chooses the subtype-specific conversion; these two branches must cover every subtype for the
     * when expression to compile.
     */
    private fun AliasPaymentMethod.toConvert(accountUserId: String): PaymentMethodDraft = when (this) {
        is AliasPaymentMethod.Alias -> convertToAlias(accountUserId,this)
        is AliasPaymentMethod.CreditCard -> convertToCreditCard(this)
    }
    private fun convertToCreditCard(creditCard: AliasPaymentMethod.CreditCard) = creditCard.convert()
    private fun convertToAlias(accountUserId: String, alias: AliasPaymentMethod.Alias) =
        alias.convert(accountUserId)

    /**
     * Calls the no-argument toConvert for the base draft, then sets the masked card number and
     * wraps month and year into a PaymentMethodExpiry; payPalCommunityId stays null.
     */
    private fun AliasPaymentMethod.CreditCard.convert(): PaymentMethodDraft =
        this.toConvert().copy(
            maskedCreditCard = maskedCardNumber,
            expiry = PaymentMethodExpiry(
                expiryDateMonth,
                expiryDateYear
            )
        )

    /**
     * Example: an Alias with accountUserId "c1" yields the base draft plus payPalCommunityId "c1",
     * with expiry and the masked card still null.
     */
    private fun AliasPaymentMethod.Alias.convert(accountUserId: String): PaymentMethodDraft =
        toConvert().copy(payPalCommunityId = accountUserId)

    /**
     * Builds the base draft shared by both subtypes by copying in the alias and the converted type
     * and provider. The subtype-only fields start null for the callers to fill via copy.
     */
    private fun AliasPaymentMethod.toConvert(): PaymentMethodDraft =
        PaymentMethodDraft(
            alias = alias,
            type = convertMethodType(type),
            providerType = convertProviderType(paymentProviderType),
            expiry = null,
            maskedCreditCard = null,
            payPalCommunityId = null
        )
}
