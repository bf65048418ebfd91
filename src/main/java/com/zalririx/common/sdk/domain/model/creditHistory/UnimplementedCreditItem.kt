/*
 * Holds only the shared CreditItem fields, with nothing extra, and is filled from JSON by Gson
 * through the SerializedName keys. writeToParcel and Creator must keep the same field order. The
 * layout starts with the amount, not a transaction id, so a parcel written by
 * InvoicePaymentCreditItem cannot be read by this Creator.
 */
package com.zalririx.common.sdk.domain.model.creditHistory

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant
import com.google.gson.annotations.SerializedName

@Keep
data class UnimplementedCreditItem(
    @SerializedName("amount")
    override val amount: Int,

    @SerializedName("createdAt")
    override  val createdAt: Instant,

    @SerializedName("currency")
    override val currency: String,

    @SerializedName("description")
    override val description: String,

    @SerializedName("id")
    override val id: String,

    @SerializedName("timestamp")
    override val timestamp: Instant,

    @SerializedName("type")
    override val type: CreditItem.CreditItemType,

    @SerializedName("userId")
    override val userId: String
) : CreditItem {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
        InstantParceler.writeInstant(createdAt, dest, flags)
        dest.writeString(currency)
        dest.writeString(description)
        dest.writeString(id)
        InstantParceler.writeInstant(timestamp, dest, flags)
        // createFromParcel turns the stored name back into a constant with valueOf, so the name
        // must match an existing constant.
        dest.writeString(type.name)
        dest.writeString(userId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UnimplementedCreditItem> {
        /**
         * The order is amount, createdAt, currency, description, id, timestamp, type, then userId.
         * A null string or instant fails with a NullPointerException.
         */
        override fun createFromParcel(source: Parcel) =
            UnimplementedCreditItem(
                source.readInt(),
                InstantParceler.readInstant(source)!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                InstantParceler.readInstant(source)!!,
                CreditItem.CreditItemType.valueOf(source.readString()!!),
                source.readString()!!
            )

        override fun newArray(size: Int): Array<UnimplementedCreditItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UnimplementedCreditItem> = Creator()
    }
}
