/*
 * Carries the outcome of a payment session, as five nullable fields, through an Android Parcel.
 * writeToParcel writes the fields in declaration order and createFromParcel reads them back in the
 * same order, so both must change together. CREATOR is a static field, as Android's Parcelable
 * contract requires.
 */
package payment.session

import android.os.Parcel
import android.os.Parcelable

import com.adyen.checkout.components.core.OrderResponse

data class SessionPaymentResult(
    val sessionId: String?,
    val sessionResult: String?,
    val sessionData: String?,
    val resultCode: String?,
    val order: OrderResponse?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(sessionResult)
        dest.writeString(sessionData)
        dest.writeString(resultCode)
        // It is written with writeParcelable, so the creator reads it with readParcelable and a
        // class loader that can load OrderResponse.
        dest.writeParcelable(order, flags)
    }

    class SessionPaymentResultCreator : Parcelable.Creator<SessionPaymentResult> {
        override fun createFromParcel(parcel: Parcel): SessionPaymentResult =
            SessionPaymentResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<OrderResponse>(SessionPaymentResult::class.java.classLoader),
            )

        override fun newArray(size: Int): Array<SessionPaymentResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionPaymentResult> = SessionPaymentResultCreator()
    }
}
