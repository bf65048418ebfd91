/*
 * Carries the Czech online banking settings and round-trips them through a Parcel. writeToParcel
 * and createFromParcel must keep the same field order: locale, environment, merchant account,
 * details, amount, the postal-address flag and payment options. Every field is nullable. The flag
 * uses a two-int encoding so that null survives the round trip. The constructor is private and is
 * reached here through CREATOR.
 */
package onlinebanking

import android.os.Parcel
import android.os.Parcelable

import app.callbacks.ComponentStyle

import base.OnlineBankingConfiguration

import checkout.ConfigurationDetails

import com.adyen.checkout.components.core.Amount

import options.PaymentOptions

import java.util.Locale

/**
 * Configuration object for the Online Banking Czech Republic component
 */
class OnlineBankingCZConfiguration private constructor(
    private val locale: Locale?,
    private val environment: ComponentStyle?,
    private val merchantAccount: String?,
    private val paymentMethodDetails: ConfigurationDetails?,
    private val amount: Amount?,
    override val isPostalAddressRequiredOnPaymentMethod: Boolean?,
    private val paymentOptions: PaymentOptions?,
) : OnlineBankingConfiguration() {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Locale is written as a Serializable, and createFromParcel reads it back with
        // readSerializable.
        out.writeSerializable(locale)
        out.writeParcelable(environment, flags)
        out.writeString(merchantAccount)
        out.writeParcelable(paymentMethodDetails, flags)
        out.writeParcelable(amount, flags)
        val isPostalAddressRequired = isPostalAddressRequiredOnPaymentMethod
        // A leading 0 marks a missing value, otherwise 1 is followed by the value
        if (isPostalAddressRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes true as 1,1 and false as 1,0, while null is written as a single 0.
            out.writeInt(if (isPostalAddressRequired) 1 else 0)
        }
        out.writeParcelable(paymentOptions, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnlineBankingCZConfiguration> =
            object : Parcelable.Creator<OnlineBankingCZConfiguration> {

                override fun createFromParcel(parcel: Parcel): OnlineBankingCZConfiguration {
                    // Reads follow the write order exactly; a single mismatch would misread every
                    // later field.
                    val locale = parcel.readSerializable() as Locale?
                    val environment =
                        parcel.readParcelable<ComponentStyle>(OnlineBankingCZConfiguration::class.java.classLoader)
                    val merchantAccount = parcel.readString()
                    val paymentMethodDetails =
                        parcel.readParcelable<ConfigurationDetails>(
                            OnlineBankingCZConfiguration::class.java.classLoader,
                        )
                    val amount = parcel.readParcelable<Amount>(OnlineBankingCZConfiguration::class.java.classLoader)
                    // A first int of 0 gives null; otherwise the next int decides, with any
                    // nonzero value read as true.
                    val isPostalAddressRequired: Boolean? =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        }
                    val paymentOptions =
                        parcel.readParcelable<PaymentOptions>(
                            OnlineBankingCZConfiguration::class.java.classLoader,
                        )
                    return OnlineBankingCZConfiguration(
                        locale = locale,
                        environment = environment,
                        merchantAccount = merchantAccount,
                        paymentMethodDetails = paymentMethodDetails,
                        amount = amount,
                        isPostalAddressRequiredOnPaymentMethod = isPostalAddressRequired,
                        paymentOptions = paymentOptions,
                    )
                }

                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                override fun newArray(size: Int) = arrayOfNulls<OnlineBankingCZConfiguration>(size)
            }
    }
}
