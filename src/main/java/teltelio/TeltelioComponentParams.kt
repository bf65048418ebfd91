/*
 * Holds the Teltelio component's configuration as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel has
 * no field names. The three nullable values, pickerStatus, storeDetails and pending, each start
 * with an int presence flag so that null can survive the round trip.
 */
package teltelio

import android.os.Parcel
import android.os.Parcelable
import checkout.PaymentMethod
import com.adyen.checkout.components.core.Amount
import app.picker.PickerType
import params.ComponentParams
import payment.PaymentData
import app.callbacks.ComponentStyle
import java.util.Locale

/**
 * With a private constructor, only code inside this class, such as CREATOR, can build instances.
 */
class TeltelioComponentParams private constructor(
    private val shopperLocale: Locale?,
    private val dispatcherProvider: ComponentStyle?,
    private val sdkKey: String?,
    private val paymentMethod: PaymentMethod?,
    private val amount: Amount?,
    override val pickerStatus: PickerType?,
    override val storeDetails: Boolean?,
    override val pending: Boolean?,
    private val paymentData: PaymentData?,
) : ComponentParams() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(shopperLocale)
        out.writeParcelable(dispatcherProvider, flags)
        out.writeString(sdkKey)
        out.writeParcelable(paymentMethod, flags)
        out.writeParcelable(amount, flags)
        // Example: a null pickerStatus writes just 0. A set pickerStatus writes 1 and then the
        // enum constant's name.
        if (pickerStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(pickerStatus.name)
        }
        // Example: storeDetails = false writes 1, 0, and null writes just 0. pending below uses
        // the same scheme.
        if (storeDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (storeDetails) 1 else 0)
        }
        if (pending == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (pending) 1 else 0)
        }
        out.writeParcelable(paymentData, flags)
    }

    /**
     * Returning 0 means no special content such as file descriptors is declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeltelioComponentParams> =
            object : Parcelable.Creator<TeltelioComponentParams> {
                override fun createFromParcel(parcel: Parcel) =
                    TeltelioComponentParams(
                        parcel.readSerializable() as Locale?,
                        parcel.readParcelable(TeltelioComponentParams::class.java.classLoader),
                        parcel.readString(),
                        parcel.readParcelable(TeltelioComponentParams::class.java.classLoader),
                        parcel.readParcelable(TeltelioComponentParams::class.java.classLoader),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The !! relies on the writer always putting a name after flag 1.
                            // valueOf throws if the name is not a PickerType constant.
                            PickerType.valueOf(parcel.readString()!!)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Any nonzero int reads back as true, matching the 1 written for true.
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        parcel.readParcelable(TeltelioComponentParams::class.java.classLoader),
                    )

                // Returns an array of the requested size with all slots null.
                override fun newArray(size: Int): Array<TeltelioComponentParams?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
