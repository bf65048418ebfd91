/*
 * Carries one payment method's id, type, status, provider, display text and optional expiry, and
 * lets Android pass it between components as a Parcelable. writeToParcel puts the fields into the
 * parcel in a fixed order, and CREATOR.createFromParcel reads them back in that same order. Any
 * field that is added, removed or moved must therefore change in both places together. equals and
 * hashCode cover every field, so these models can be kept in hashed sets.
 */
package com.zalririx.androidkit.payment.method.model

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
    val payPalCommunityId: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentMethodUiModel> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them, because any mismatch
         * shifts every later read. Non-null strings are cast with as String, so a null in the
         * parcel throws. Enums are rebuilt by name with valueOf, which throws
         * IllegalArgumentException for a name the enum lacks. Each expiry int comes after a flag:
         * a flag of 0 gives null without reading further, and any other flag reads the next int,
         * e.g. 1 then 12 yields 12.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethodUiModel {
            return PaymentMethodUiModel(
                id = parcel.readString() as String,
                type = PaymentMethodType.valueOf((parcel.readString() as String)),
                displayName = parcel.readString(),
                createdAt = parcel.readLong(),
                paymentMethodStatus = PaymentMethodStatus.valueOf((parcel.readString() as String)),
                maskedCreditCard = parcel.readString(),
                expiryMonth = if (parcel.readInt() == 0) null else parcel.readInt(),
                expiryYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                paymentProviderType = PaymentProviderType.valueOf((parcel.readString() as String)),
                payPalCommunityId = parcel.readString(),
            )
        }

        /**
         * Required by the Creator contract for building typed arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<PaymentMethodUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0, declaring that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Enums are written by name, so on read the name must still match a constant for valueOf
        // to succeed.
        dest.writeString(type.name)
        dest.writeString(displayName)
        dest.writeLong(createdAt)
        dest.writeString(paymentMethodStatus.name)
        dest.writeString(maskedCreditCard)
        // Nullable ints are written as a presence flag followed by the value
        expiryMonth?.let {
            // A present month writes 1 then the value, e.g. 1, 7 for month 7, while an absent one
            // writes only 0, so the reader consumes either one int or two.
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        // Uses the same flag layout as the month; the reader takes the year after the month, so
        // these two blocks must keep this order.
        expiryYear?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(paymentProviderType.name)
        dest.writeString(payPalCommunityId)
    }

    override fun equals(other: Any?): Boolean {
        // Compares every field, including createdAt, so two entries with the same id that differ
        // in any other field stay distinct in a Set.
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
        // Hashes the same fields that equals compares, with 0 for each null, keeping the two
        // consistent for sets such as PaymentProfileUiModel.paymentMethods.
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
        return "PaymentMethodUiModel(id=$id, type=$type, displayName=$displayName, " +
                "createdAt=$createdAt, paymentMethodStatus=$paymentMethodStatus, " +
                "maskedCreditCard=$maskedCreditCard, expiryMonth=$expiryMonth, " +
                "expiryYear=$expiryYear, paymentProviderType=$paymentProviderType, " +
                "payPalCommunityId=$payPalCommunityId)"
    }
}
