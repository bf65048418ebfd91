/*
 * Parcelable snapshot of one stored payment method that can be passed between Android components.
 * Equality and hashing cover all ten properties. writeToParcel and Creator.createFromParcel must
 * handle the fields in exactly the same order. Enums travel as their constant names, and each
 * nullable Int travels as a 0/1 presence flag followed by the value when it is present. The
 * companion CREATOR is the entry point the Android runtime uses to rebuild instances.
 */
package com.zalririx.payment.ui.profiles.model

import android.os.Parcel
import android.os.Parcelable
import com.zalririx.common.domain.model.PaymentMethodStatus
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProviderType

class PaymentMethodUiModel(
    val id: String,
    val type: PaymentMethodType,
    val displayName: String?,
    val createdAt: Long,
    val paymentMethodStatus: PaymentMethodStatus,
    val maskedCreditCard: String?,
    val expiryMonth: Int?,
    val expiryYear: Int?,
    val paymentProviderType: PaymentProviderType,
    val payPalCommunityId: String?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodUiModel) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (displayName != other.displayName) return false
        if (createdAt != other.createdAt) return false
        if (paymentMethodStatus != other.paymentMethodStatus) return false
        if (maskedCreditCard != other.maskedCreditCard) return false
        if (expiryMonth != other.expiryMonth) return false
        if (expiryYear != other.expiryYear) return false
        if (paymentProviderType != other.paymentProviderType) return false
        if (payPalCommunityId != other.payPalCommunityId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + paymentMethodStatus.hashCode()
        result = 31 * result + (maskedCreditCard?.hashCode() ?: 0)
        result = 31 * result + (expiryMonth?.hashCode() ?: 0)
        result = 31 * result + (expiryYear?.hashCode() ?: 0)
        result = 31 * result + paymentProviderType.hashCode()
        result = 31 * result + (payPalCommunityId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentMethodUiModel(id=$id, type=$type, displayName=$displayName, createdAt=$createdAt, paymentMethodStatus=$paymentMethodStatus, maskedCreditCard=$maskedCreditCard, expiryMonth=$expiryMonth, expiryYear=$expiryYear, paymentProviderType=$paymentProviderType, payPalCommunityId=$payPalCommunityId)"
    }

    /**
     * Returns 0 because the parcel holds only strings, longs and ints, with no file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Writes the enum by name. If a constant is renamed, valueOf in createFromParcel throws
        // IllegalArgumentException for data written under the old name.
        dest.writeString(type.name)
        dest.writeString(displayName)
        dest.writeLong(createdAt)
        dest.writeString(paymentMethodStatus.name)
        dest.writeString(maskedCreditCard)
        // Writes a presence flag first. For expiryMonth = 12 this writes 1 and then 12; for null
        // it writes only 0. That is why the reader checks the flag before it reads a second int.
        dest.writeInt(if (expiryMonth == null) 0 else 1)
        if (expiryMonth != null) dest.writeInt(expiryMonth)
        dest.writeInt(if (expiryYear == null) 0 else 1)
        if (expiryYear != null) dest.writeInt(expiryYear)
        dest.writeString(paymentProviderType.name)
        dest.writeString(payPalCommunityId)
    }

    class Creator : Parcelable.Creator<PaymentMethodUiModel> {
        /**
         * Reads the fields in exactly the order they were written. The !! on the id and on the
         * enum names throws if the parcel holds null there, which writeToParcel does not produce
         * because those properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentMethodUiModel(
            id = parcel.readString()!!,
            type = PaymentMethodType.valueOf(parcel.readString()!!),
            displayName = parcel.readString(),
            createdAt = parcel.readLong(),
            paymentMethodStatus = PaymentMethodStatus.valueOf(parcel.readString()!!),
            maskedCreditCard = parcel.readString(),
            expiryMonth = if (parcel.readInt() == 0) null else parcel.readInt(),
            expiryYear = if (parcel.readInt() == 0) null else parcel.readInt(),
            paymentProviderType = PaymentProviderType.valueOf(parcel.readString()!!),
            payPalCommunityId = parcel.readString()
        )
        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects for typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<PaymentMethodUiModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodUiModel> = Creator()
    }
}
