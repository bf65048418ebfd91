/*
 * Holds an account owner's payment methods as a Parcelable list of PaymentMethodUiModel. The list
 * is filled either from the SDK OwnerInfo by fromSdk or from a Parcel by Creator. fromSdk turns
 * each SDK payment method into the UI model by mapping its class, status and provider to the
 * common enums. BillingAccount writes and reads this type inside its own parcel, after its owner
 * presence flag. The parcel layout is a count followed by each method in list order, so
 * writeToParcel and createFromParcel must stay in step.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.androidkit.payment.method.model.PaymentMethodUiModel
import com.zalririx.common.domain.model.PaymentMethodStatus
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.AmericanExpressPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.ApplePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.BancontactPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.ByjunoPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.ChinaUnionPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.DankortPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.GooglePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.JcbPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.KlarnaPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.MasterCardPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod
import com.zalririx.sdk.api.domains.user.payment.RekaPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.SepaLastschriftPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.TwintPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.VisaPaymentMethod

@Keep
data class BillingAccountOwner(
    val paymentMethods: List<PaymentMethodUiModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many models to parse, and an empty list
        // writes only 0. Each model writes its own fields, and PaymentMethodUiModel.CREATOR must
        // read them back in the same order.
        parcel.writeInt(paymentMethods.size)
        paymentMethods.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<BillingAccountOwner> {
        override fun createFromParcel(parcel: Parcel): BillingAccountOwner {
            val size = parcel.readInt()
            // Capacity is preset to the count, and repeat reads exactly that many models in the
            // order they were written, so a list of two methods comes back as the same two in the
            // same order.
            val paymentMethods = ArrayList<PaymentMethodUiModel>(size)
            repeat(size) {
                paymentMethods.add(PaymentMethodUiModel.CREATOR.createFromParcel(parcel))
            }

            return BillingAccountOwner(paymentMethods)
        }

        /**
         * Returns an array of the requested size that holds only nulls, for callers that fill it
         * themselves.
         */
        override fun newArray(size: Int): Array<BillingAccountOwner?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAccountOwner> = Creator()

        /**
         * Copies the id value, display name and creation time of each SDK method in list order,
         * along with its mapped enums. An empty SDK list gives an owner with no payment methods.
         */
        fun fromSdk(sdkOwnerInfo: OwnerInfo): BillingAccountOwner {
            return BillingAccountOwner(
                sdkOwnerInfo.paymentMethods().map {
                    // The type mapping has no else branch, so it compiles only while it covers
                    // every SDK payment method class, and a new SDK type needs a line here.
                    // createdAt is stored as epoch milliseconds, and the masked card, expiry and
                    // PayPal community are always null here.
                    PaymentMethodUiModel(
                        id = it.id.value(),
                        type = when (it) {
                            is ByjunoPaymentMethod -> PaymentMethodType.BYJUNO
                            is EasyPayPaymentMethod -> PaymentMethodType.EASY_PAY
                            is KlarnaPaymentMethod -> PaymentMethodType.KLARNA_PAY_NOW
                            is PayPalPaymentMethod -> PaymentMethodType.PAYPAL
                            is AmericanExpressPaymentMethod -> PaymentMethodType.AMEX
                            is BancontactPaymentMethod -> PaymentMethodType.BANCONTACT
                            is MasterCardPaymentMethod -> PaymentMethodType.MASTER_CARD
                            is RekaPaymentMethod -> PaymentMethodType.REKA
                            is VisaPaymentMethod -> PaymentMethodType.VISA
                            is PostFinancePaymentMethod -> PaymentMethodType.POST_FINANCE
                            is SepaLastschriftPaymentMethod -> PaymentMethodType.SEPA_LASTSCHRIFT
                            is TwintPaymentMethod -> PaymentMethodType.TWINT
                            is ApplePayPaymentMethod -> PaymentMethodType.APPLE_PAY
                            is GooglePayPaymentMethod -> PaymentMethodType.GOOGLE_PAY
                            is MobilePayPaymentMethod -> PaymentMethodType.MOBILE_PAY
                            is ChinaUnionPayPaymentMethod -> PaymentMethodType.CHINA_UNION_PAY
                            is DankortPaymentMethod -> PaymentMethodType.DANKORT
                            is JcbPaymentMethod -> PaymentMethodType.JCB
                        },
                        displayName = it.displayName,
                        createdAt = it.createdAt.toEpochMilli(),
                        paymentMethodStatus = when (it.status) {
                            // Each SDK status maps to the common constant of the same name.
                            // Because this when is an expression with no else, it must list every
                            // SDK status constant.
                            com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus.PENDING -> PaymentMethodStatus.PENDING
                            com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus.AUTHORIZED -> PaymentMethodStatus.AUTHORIZED
                            com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus.REFUSED -> PaymentMethodStatus.REFUSED
                        },
                        maskedCreditCard = null,
                        expiryMonth = null,
                        expiryYear = null,
                        paymentProviderType = when (it.paymentProviderType) {
                            // Providers map one to one by name in the same way, so a constant
                            // added to the SDK provider enum also needs a line here.
                            com.zalririx.sdk.api.domains.user.payment.PaymentProviderType.ADYEN -> PaymentProviderType.ADYEN
                            com.zalririx.sdk.api.domains.user.payment.PaymentProviderType.DATATRANS -> PaymentProviderType.DATATRANS
                            com.zalririx.sdk.api.domains.user.payment.PaymentProviderType.MOBILEPAY -> PaymentProviderType.MOBILEPAY
                            com.zalririx.sdk.api.domains.user.payment.PaymentProviderType.EVDEDOR_PLUS -> PaymentProviderType.EVDEDOR_PLUS
                        },
                        payPalCommunityId = null,
                    )
                }
            )
        }
    }
}
