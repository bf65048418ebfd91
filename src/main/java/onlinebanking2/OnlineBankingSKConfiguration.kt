/*
 * Holds an optional set of settings for this payment method and makes them Parcelable so they can
 * cross process or component boundaries. writeToParcel and CREATOR must handle the fields in the
 * same order: locale, environment, client key, drop-in config, amount, store flag, checkout
 * config. Any change to one side must be mirrored on the other, or later fields read the wrong
 * bytes. a() exposes the store-payment flag.
 */
package onlinebanking2

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.components.core.Amount
import java.util.Locale

/**
 * The constructor is private, so within this class only CREATOR builds instances, and any field
 * may be null.
 */
class OnlineBankingSKConfiguration private constructor(
    private val locale: Locale?,
    private val environment: D4.c_2?,
    private val clientKey: String?,
    private val dropInConfig: t4.d_2?,
    private val amount: Amount?,
    private val storePaymentMethod: Boolean?,
    private val checkoutConfig: s3.b_2?,
) : M5.b_2() {
    override fun a(): Boolean? {
        return storePaymentMethod;
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel,flags: Int) {
        // Locale is not Parcelable, so it travels as a Serializable.
        out.writeSerializable(locale)
        out.writeParcelable(environment,flags)
        out.writeString(clientKey)
        out.writeParcelable(dropInConfig,flags)
        out.writeParcelable(amount,flags)
        // nullable Boolean: presence flag, then the value
        if (storePaymentMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (storePaymentMethod) 1 else 0)
        }
        out.writeParcelable(checkoutConfig,flags)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineBankingSKConfiguration> = object: Parcelable.Creator<OnlineBankingSKConfiguration> {
            override fun createFromParcel(parcel: Parcel) = OnlineBankingSKConfiguration(
                parcel.readSerializable() as Locale?,
                parcel.readParcelable(OnlineBankingSKConfiguration::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(OnlineBankingSKConfiguration::class.java.classLoader),
                parcel.readParcelable(OnlineBankingSKConfiguration::class.java.classLoader),
                // nullable Boolean: presence flag, then the value
                parcel.run {
                    // Example: null was written as 0 and reads back as null; true was written as
                    // 1, 1 and false as 1, 0, and the second int decides the value.
                    when (readInt()) {
                        0 -> null
                        else -> readInt()!=0
                    }
                },
                parcel.readParcelable(OnlineBankingSKConfiguration::class.java.classLoader)
            )
            // Arrays start all null; the framework fills them when unparcelling lists.
            override fun newArray(size: Int): Array<OnlineBankingSKConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

}
