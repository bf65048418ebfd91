/*
 * Models a user's stored payment method as a sealed family of Parcelable classes, with one class
 * per payment type plus Unknown, and converts it to and from the SDK's payment-method types. Each
 * subclass sets its own PaymentMethodType in its constructor, so the type is never written to a
 * parcel. The four card classes add a masked card number and an expiry through Expirable, and
 * PayPal adds a community id. The internal companion has three conversions: fromSdk turns an SDK
 * object into one of these classes, fromAlias builds one from an AliasPaymentMethod with only the
 * alias and any card data set, and toSdk goes back to the SDK type.
 */
package com.zalririx.androidkit.sdk.domain.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.AmericanExpressPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.ByjunoPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.MasterCardPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod
import com.zalririx.sdk.api.domains.user.payment.RekaPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.SepaLastschriftPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.TwintPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.VisaPaymentMethod
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * A payment method.
 */
@Keep
sealed class PaymentMethod(
    open val id: String?,
    open val type: PaymentMethodType,
    open val displayName: String?,
    open val alias: String?,
    open val createdAt: Instant?,
) : Parcelable {

    /**
     * The payment method validity state
     */
    enum class Validity {

        /** The payment method is valid */
        VALID,

        /** The payment method is expired */
        EXPIRED,

        /** The payment method is not available in the current region */
        NOT_AVAILABLE_IN_REGION
    }

    /**
     * A Visa credit card
     *
     * @property maskedCreditCard the masked card number
     */
    @Keep
    class Visa(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
        val maskedCreditCard: String?,
        override val expiry: PaymentMethodExpiry,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.VISA,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt,
    ), Expirable {

        /**
         * Returns 0, the flag value for a parcel payload that declares no special contents such as
         * file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the fields in a fixed order: id, displayName, alias, createdAt, maskedCreditCard,
         * then expiry. CREATOR.createFromParcel reads them back in exactly this order. If a field
         * is added, removed or moved, both methods must change together, or every later value is
         * read from the wrong position. The type is not written because the constructor always
         * sets it to VISA.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            // writeParcelable accepts null and records the class name ahead of the contents. A
            // missing createdAt therefore comes back as null, and readParcelable can locate the
            // Instant creator.
            parcel.writeParcelable(createdAt, flags)
            parcel.writeString(maskedCreditCard)
            // The expiry is written inline, without the class-name header that writeParcelable
            // would add. For that reason the reader calls
            // PaymentMethodExpiry.CREATOR.createFromParcel directly instead of readParcelable. The
            // flags passed here are 0, not the caller's flags.
            expiry.writeToParcel(parcel, 0)
        }

        /**
         * Naming the companion CREATOR makes Kotlin expose it as a static field called CREATOR on
         * Visa. That static field is where the Android Parcelable framework looks for the factory.
         */
        companion object CREATOR : Parcelable.Creator<Visa> {
            override fun createFromParcel(parcel: Parcel): Visa {
                // Rebuilds a Visa from values read in writeToParcel's order. The class loader of
                // Visa is used to resolve the Instant class named in the parcel.
                return Visa(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(Visa::class.java.classLoader),
                    maskedCreditCard = parcel.readString(),
                    expiry = PaymentMethodExpiry.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Gives Parcel's array readers a typed array of the requested size with every slot
             * null.
             */
            override fun newArray(size: Int): Array<Visa?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A MasterCard credit card
     *
     * @property maskedCreditCard the masked card number
     */
    @Keep
    class MasterCard(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
        val maskedCreditCard: String?,
        override val expiry: PaymentMethodExpiry,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.MASTER_CARD,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt,
    ), Expirable {

        override fun describeContents(): Int = 0

        /**
         * Uses the same layout as Visa: id, displayName, alias, createdAt, maskedCreditCard, then
         * the inline expiry. MASTER_CARD is implied by the class and not stored.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
            parcel.writeString(maskedCreditCard)
            // The expiry is written inline with flags 0, which pairs with the direct
            // PaymentMethodExpiry.CREATOR call in the reader below.
            expiry.writeToParcel(parcel, 0)
        }

        /**
         * Static CREATOR factory for MasterCard; it must read values in the same order that
         * writeToParcel writes them.
         */
        companion object CREATOR : Parcelable.Creator<MasterCard> {
            override fun createFromParcel(parcel: Parcel): MasterCard {
                // Reads id, displayName, alias, createdAt, the masked number and the expiry,
                // mirroring the write order above.
                return MasterCard(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(MasterCard::class.java.classLoader),
                    maskedCreditCard = parcel.readString(),
                    expiry = PaymentMethodExpiry.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MasterCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A Reka card
     *
     * @property maskedCreditCard the masked card number
     */
    @Keep
    class Reka(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
        val maskedCreditCard: String?,
        override val expiry: PaymentMethodExpiry,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.REKA,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt,
    ), Expirable {

        override fun describeContents(): Int = 0

        /**
         * Uses the card layout shared with Visa and MasterCard; the REKA type comes from the
         * constructor, not the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
            parcel.writeString(maskedCreditCard)
            expiry.writeToParcel(parcel, 0)
        }

        /**
         * Static CREATOR factory for Reka, paired with the writeToParcel above.
         */
        companion object CREATOR : Parcelable.Creator<Reka> {
            override fun createFromParcel(parcel: Parcel): Reka {
                // Reads the six values in write order, resolving createdAt with the Reka class
                // loader.
                return Reka(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(Reka::class.java.classLoader),
                    maskedCreditCard = parcel.readString(),
                    expiry = PaymentMethodExpiry.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Reka?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An American Express credit card
     *
     * @property maskedCreditCard the masked card number
     */
    @Keep
    class AmericanExpress(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
        val maskedCreditCard: String?,
        override val expiry: PaymentMethodExpiry,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.AMEX,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt,
    ), Expirable {

        override fun describeContents(): Int = 0

        /**
         * Uses the same card layout; the AMEX type is fixed by the class.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
            parcel.writeString(maskedCreditCard)
            expiry.writeToParcel(parcel, 0)
        }

        /**
         * Static CREATOR factory for AmericanExpress.
         */
        companion object CREATOR : Parcelable.Creator<AmericanExpress> {
            override fun createFromParcel(parcel: Parcel): AmericanExpress {
                // Reads back the card fields in write order, with the expiry read inline last.
                return AmericanExpress(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(AmericanExpress::class.java.classLoader),
                    maskedCreditCard = parcel.readString(),
                    expiry = PaymentMethodExpiry.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AmericanExpress?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An EasyPay payment method
     */
    @Keep
    class EasyPay(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.EASY_PAY,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt
    ) {

        override fun describeContents(): Int = 0

        /**
         * Uses the non-card layout: only id, displayName, alias and createdAt, with no card
         * fields. The creator below reads exactly these four values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
        }

        companion object CREATOR : Parcelable.Creator<EasyPay> {
            override fun createFromParcel(parcel: Parcel): EasyPay {
                // Reads the four shared values; EASY_PAY is supplied by the constructor.
                return EasyPay(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(EasyPay::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<EasyPay?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A PostFinance payment method
     */
    @Keep
    class PostFinance(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.POST_FINANCE,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt
    ) {

        override fun describeContents(): Int = 0

        /**
         * Uses the same four-value layout as EasyPay; POST_FINANCE is implied by the class.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
        }

        companion object CREATOR : Parcelable.Creator<PostFinance> {
            override fun createFromParcel(parcel: Parcel): PostFinance {
                // Reads id, displayName, alias and createdAt in write order.
                return PostFinance(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(PostFinance::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<PostFinance?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A Twint payment method
     */
    @Keep
    class Twint(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.TWINT,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt
    ) {

        override fun describeContents(): Int = 0

        /**
         * Uses the four-value layout with no extra fields; TWINT is fixed by the class.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
        }

        companion object CREATOR : Parcelable.Creator<Twint> {
            override fun createFromParcel(parcel: Parcel): Twint {
                // Reads back the four shared values in the order they were written.
                return Twint(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(Twint::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Twint?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A SepaLastschrift payment method
     */
    @Keep
    class SepaLastschrift(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.SEPA_LASTSCHRIFT,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt
    ) {

        override fun describeContents(): Int = 0

        /**
         * Uses the four-value layout; SEPA_LASTSCHRIFT is supplied by the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
        }

        companion object CREATOR : Parcelable.Creator<SepaLastschrift> {
            override fun createFromParcel(parcel: Parcel): SepaLastschrift {
                // Reads the four shared values, resolving createdAt with this class's loader.
                return SepaLastschrift(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(SepaLastschrift::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SepaLastschrift?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A PayPal payment method
     *
     * @property communityId the community id associated with the payment method
     */
    @Keep
    class PayPal(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
        val communityId: CommunityId?
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.PAYPAL,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt
    ) {

        override fun describeContents(): Int = 0

        /**
         * Uses the shared layout plus communityId after createdAt. Both values go through
         * writeParcelable, so either one may be null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
            // communityId is written last. Any new PayPal field placed after it must also be read
            // after it.
            parcel.writeParcelable(communityId, flags)
        }

        companion object CREATOR : Parcelable.Creator<PayPal> {
            override fun createFromParcel(parcel: Parcel): PayPal {
                // Reads communityId after createdAt, matching the write order. The PayPal class
                // loader resolves the CommunityId class that the parcel names.
                return PayPal(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(PayPal::class.java.classLoader),
                    communityId = parcel.readParcelable(PayPal::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<PayPal?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A Byjuno payment method
     */
    @Keep
    class Byjuno(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.BYJUNO,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt
    ) {

        override fun describeContents(): Int = 0

        /**
         * Uses the four-value layout; BYJUNO is fixed by the class.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
        }

        companion object CREATOR : Parcelable.Creator<Byjuno> {
            override fun createFromParcel(parcel: Parcel): Byjuno {
                // Reads id, displayName, alias and createdAt in write order.
                return Byjuno(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(Byjuno::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Byjuno?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An unknown payment method, used for SDK payment methods of any other type
     */
    @Keep
    class Unknown(
        override val id: String?,
        override val displayName: String?,
        override val alias: String?,
        override val createdAt: Instant?,
    ) : PaymentMethod(
        id = id,
        type = PaymentMethodType.UNKNOWN,
        displayName = displayName,
        alias = alias,
        createdAt = createdAt,
    ) {

        override fun describeContents(): Int = 0

        /**
         * Unknown writes only the shared fields. The SDK object's actual type is not kept, so it
         * cannot be recovered from the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(alias)
            parcel.writeParcelable(createdAt, flags)
        }

        companion object CREATOR : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // Rebuilds an Unknown from the four shared values; its type is always UNKNOWN.
                return Unknown(
                    id = parcel.readString(),
                    displayName = parcel.readString(),
                    alias = parcel.readString(),
                    createdAt = parcel.readParcelable(Unknown::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The conversions are internal, so code outside this module cannot call fromSdk, fromAlias or
     * toSdk.
     */
    internal companion object {

        /**
         * Maps an SDK payment method to a subclass by checking its runtime type in turn. The first
         * matching check decides the result, and any SDK type not listed becomes Unknown. This
         * chain therefore never fails on an unlisted SDK type, but it keeps only that object's
         * shared fields. Adding a subclass here does not cause a compile error, unlike the
         * exhaustive when in toSdk.
         */
        fun fromSdk(sdkPaymentMethod: com.zalririx.sdk.api.domains.user.payment.PaymentMethod): PaymentMethod =
            if (sdkPaymentMethod is VisaPaymentMethod) {
                // A null id() gives a null id through ?.value(). expiry() is read twice to copy
                // its month and year into this module's PaymentMethodExpiry. For example, an SDK
                // Visa whose expiry month is 3 becomes a Visa whose expiry.month is 3.
                Visa(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt(),
                    maskedCreditCard = sdkPaymentMethod.maskedCreditCard(),
                    expiry = PaymentMethodExpiry(
                        month = sdkPaymentMethod.expiry().month(),
                        year = sdkPaymentMethod.expiry().year()
                    )
                )
            } else if (sdkPaymentMethod is MasterCardPaymentMethod) {
                // Uses the same card mapping as Visa. The type comes from the MasterCard class,
                // not from the SDK object.
                MasterCard(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt(),
                    maskedCreditCard = sdkPaymentMethod.maskedCreditCard(),
                    expiry = PaymentMethodExpiry(
                        month = sdkPaymentMethod.expiry().month(),
                        year = sdkPaymentMethod.expiry().year()
                    )
                )
            } else if (sdkPaymentMethod is RekaPaymentMethod) {
                // Card mapping for Reka, copying the masked number and the expiry month and year.
                Reka(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt(),
                    maskedCreditCard = sdkPaymentMethod.maskedCreditCard(),
                    expiry = PaymentMethodExpiry(
                        month = sdkPaymentMethod.expiry().month(),
                        year = sdkPaymentMethod.expiry().year()
                    )
                )
            } else if (sdkPaymentMethod is AmericanExpressPaymentMethod) {
                // Card mapping for American Express, built the same way as the other card
                // branches.
                AmericanExpress(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt(),
                    maskedCreditCard = sdkPaymentMethod.maskedCreditCard(),
                    expiry = PaymentMethodExpiry(
                        month = sdkPaymentMethod.expiry().month(),
                        year = sdkPaymentMethod.expiry().year()
                    )
                )
            } else if (sdkPaymentMethod is EasyPayPaymentMethod) {
                // Non-card branches copy only id, displayName, alias and createdAt.
                EasyPay(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt()
                )
            } else if (sdkPaymentMethod is PostFinancePaymentMethod) {
                PostFinance(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt()
                )
            } else if (sdkPaymentMethod is TwintPaymentMethod) {
                Twint(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt()
                )
            } else if (sdkPaymentMethod is SepaLastschriftPaymentMethod) {
                SepaLastschrift(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt()
                )
            } else if (sdkPaymentMethod is PayPalPaymentMethod) {
                // PayPal also takes paypalCommunityId() and keeps it as its communityId.
                PayPal(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt(),
                    communityId = sdkPaymentMethod.paypalCommunityId()
                )
            } else if (sdkPaymentMethod is ByjunoPaymentMethod) {
                Byjuno(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt()
                )
            } else {
                // Reached by any SDK type not matched above. Only the shared fields survive, and
                // toSdk later maps this result to null.
                Unknown(
                    id = sdkPaymentMethod.id()?.value(),
                    displayName = sdkPaymentMethod.displayName(),
                    alias = sdkPaymentMethod.alias(),
                    createdAt = sdkPaymentMethod.createdAt()
                )
            }

        /**
         * Card payment methods are only created when the alias payment method carries an expiry;
         * otherwise, and for unhandled types, null is returned.
         */
        fun fromAlias(apm: AliasPaymentMethod, id: CommunityId?): PaymentMethod? {
            // Destructures a Pair. Both card alias subclasses supply their masked number and an
            // expiry built from their expiry month and year, and every other alias kind gives
            // (null, null). The pair is computed before the type is examined and acts only as a
            // guard: the card branches below use it, and the others ignore it.
            val (maskedCardNumberPair, expiryPair) = if (apm is AliasPaymentMethod.CreditCardPaymentMethod) {
                apm.maskedCardNumber to PaymentMethodExpiry(
                    month = apm.expiryDateMonth,
                    year = apm.expiryDateYear,
                )
            } else if (apm is AliasPaymentMethod.ExpiryCardPaymentMethod) {
                apm.maskedCardNumber to PaymentMethodExpiry(
                    month = apm.expiryDateMonth,
                    year = apm.expiryDateYear,
                )
            } else {
                null to null
            }
            // The subclass returned is chosen by apm.type, not by the alias subclass; the alias
            // subclass only decides whether card data exists. For example, type VISA with a
            // CreditCardPaymentMethod gives a Visa carrying the alias and that expiry. Type VISA
            // with a non-card alias gives null.
            return when(apm.type) {
                PaymentMethodType.VISA -> {
                    // Card types return null when no expiry was found, because every card class
                    // requires a non-null PaymentMethodExpiry. id, displayName and createdAt are
                    // always null here, since an alias supplies none of them.
                    if (expiryPair != null) Visa(
                        id = null,
                        displayName = null,
                        alias = apm.alias,
                        createdAt = null,
                        maskedCreditCard = maskedCardNumberPair,
                        expiry = expiryPair
                    )
                    else null
                }
                PaymentMethodType.MASTER_CARD -> {
                    // Uses the same expiry guard for MasterCard: no card data means no result.
                    if (expiryPair != null) MasterCard(
                        id = null,
                        displayName = null,
                        alias = apm.alias,
                        createdAt = null,
                        maskedCreditCard = maskedCardNumberPair,
                        expiry = expiryPair
                    )
                    else null
                }
                PaymentMethodType.AMEX -> {
                    // For American Express, the object is built only when the alias produced an
                    // expiry.
                    if (expiryPair != null) AmericanExpress(
                        id = null,
                        displayName = null,
                        alias = apm.alias,
                        createdAt = null,
                        maskedCreditCard = maskedCardNumberPair,
                        expiry = expiryPair
                    )
                    else null
                }
                PaymentMethodType.REKA -> {
                    // The same guard applies to Reka; the masked number is passed through
                    // unchanged from the pair.
                    if (expiryPair != null) Reka(
                        id = null,
                        displayName = null,
                        alias = apm.alias,
                        createdAt = null,
                        maskedCreditCard = maskedCardNumberPair,
                        expiry = expiryPair
                    )
                    else null
                }
                // Non-card types are always built, whatever the alias subclass, with only the
                // alias set.
                PaymentMethodType.BYJUNO -> Byjuno(
                    id = null, displayName = null, alias = apm.alias, createdAt = null
                )
                PaymentMethodType.EASY_PAY -> EasyPay(
                    id = null, displayName = null, alias = apm.alias, createdAt = null
                )
                // The fifth argument is positional: the function's id parameter, a CommunityId,
                // becomes the PayPal communityId. The payment method's own id is set to null by
                // name.
                PaymentMethodType.PAYPAL -> PayPal(
                    id = null, displayName = null, alias = apm.alias, createdAt = null, id
                )
                PaymentMethodType.POST_FINANCE -> PostFinance(
                    id = null, displayName = null, alias = apm.alias, createdAt = null
                )
                PaymentMethodType.TWINT -> Twint(
                    id = null, displayName = null, alias = apm.alias, createdAt = null
                )
                // SEPA_LASTSCHRIFT is the last mapped type. UNKNOWN and any other type fall to the
                // else branch and return null, so fromAlias never produces an Unknown.
                PaymentMethodType.SEPA_LASTSCHRIFT -> SepaLastschrift(
                    id = null, displayName = null, alias = apm.alias, createdAt = null
                )
                else -> null
            }
        }

        /**
         * Converts back to the SDK type using only the alias, the masked number and expiry for
         * cards, and the community id for PayPal; id, displayName and createdAt are dropped. The
         * when is exhaustive over the sealed class without an else, so adding a subclass fails to
         * compile until a branch is added here. Card branches rebuild the SDK expiry from month
         * and year, and Unknown returns null.
         */
        fun toSdk(paymentMethod: PaymentMethod): com.zalririx.sdk.api.domains.user.payment.PaymentMethod? =
            when (paymentMethod) {
                is Visa -> VisaPaymentMethod.create(
                    paymentMethod.alias,
                    paymentMethod.maskedCreditCard,
                    com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry.create(
                        paymentMethod.expiry.month, paymentMethod.expiry.year
                    )
                )
                is MasterCard -> MasterCardPaymentMethod.create(
                    paymentMethod.alias,
                    paymentMethod.maskedCreditCard,
                    com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry.create(
                        paymentMethod.expiry.month, paymentMethod.expiry.year
                    )
                )
                is AmericanExpress -> AmericanExpressPaymentMethod.create(
                    paymentMethod.alias,
                    paymentMethod.maskedCreditCard,
                    com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry.create(
                        paymentMethod.expiry.month, paymentMethod.expiry.year
                    )
                )
                is Reka -> RekaPaymentMethod.create(
                    paymentMethod.alias,
                    paymentMethod.maskedCreditCard,
                    com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry.create(
                        paymentMethod.expiry.month, paymentMethod.expiry.year
                    )
                )
                is Byjuno -> ByjunoPaymentMethod.create(paymentMethod.alias)
                is EasyPay -> EasyPayPaymentMethod.create(paymentMethod.alias)
                is PayPal -> PayPalPaymentMethod.create(
                    paymentMethod.alias, paymentMethod.communityId
                )
                is PostFinance -> PostFinancePaymentMethod.create(paymentMethod.alias)
                is SepaLastschrift -> SepaLastschriftPaymentMethod.create(paymentMethod.alias)
                is Twint -> TwintPaymentMethod.create(paymentMethod.alias)
                is Unknown -> null
        }
    }
}
