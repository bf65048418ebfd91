/*
 * Carries a payment profile with its tags, two flags, billing account name and the set of payment
 * methods under it, as a Parcelable. writeToParcel writes the scalar fields, and writes each
 * collection as a count followed by its elements. createFromParcel reads that same sequence back
 * and rebuilds the tags and methods as sets, so both methods must keep one field order.
 */
package com.zalririx.androidkit.payment.method.model

import android.os.Parcel
import android.os.Parcelable

class PaymentProfileUiModel(
    val id: String,
    val name: String,
    val tags: Set<String>,
    val isDelegate: Boolean,
    val billingAccountName: String,
    val isInsolvent: Boolean,
    val paymentMethods: Set<PaymentMethodUiModel>,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentProfileUiModel> {
        /**
         * Each range bound reads its count once, then map reads that many elements; a count of 0
         * or less reads none. Booleans come back true for any nonzero int. Each payment method is
         * read in place by PaymentMethodUiModel.CREATOR with no separator, so it must consume
         * exactly what its own writeToParcel wrote. toSet merges any elements that compare equal.
         */
        override fun createFromParcel(parcel: Parcel): PaymentProfileUiModel {
            return PaymentProfileUiModel(
                id = parcel.readString() as String,
                name = parcel.readString() as String,
                tags = (0..<parcel.readInt()).map { parcel.readString() as String }.toSet(),
                isDelegate = parcel.readInt() != 0,
                billingAccountName = parcel.readString() as String,
                isInsolvent = parcel.readInt() != 0,
                paymentMethods = (0..<parcel.readInt()).map { PaymentMethodUiModel.CREATOR.createFromParcel(parcel) }.toSet(),
            )
        }

        override fun newArray(size: Int): Array<PaymentProfileUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The size goes first so the reader knows how many strings follow; the strings are written
        // in the set's iteration order.
        dest.writeInt(tags.size)
        tags.forEach { tag ->
            dest.writeString(tag)
        }
        dest.writeInt(if (isDelegate) 1 else 0)
        dest.writeString(billingAccountName)
        dest.writeInt(if (isInsolvent) 1 else 0)
        dest.writeInt(paymentMethods.size)
        // Each method writes its fields straight into this parcel, passing on the same flags,
        // nested with no length prefix of its own.
        paymentMethods.forEach { paymentMethod ->
            paymentMethod.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentProfileUiModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        // Set fields compare by contents, so tags or methods held in a different iteration order
        // still count as equal.
        if (tags != other.tags) return false
        if (isDelegate != other.isDelegate) return false
        if (billingAccountName != other.billingAccountName) return false
        if (isInsolvent != other.isInsolvent) return false
        if (paymentMethods != other.paymentMethods) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + isDelegate.hashCode()
        result = 31 * result + billingAccountName.hashCode()
        result = 31 * result + isInsolvent.hashCode()
        result = 31 * result + paymentMethods.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentProfileUiModel(" +
                "id=$id, name=$name, tags=$tags, isDelegate=$isDelegate, " +
                "billingAccountName=$billingAccountName, isInsolvent=$isInsolvent, " +
                "paymentMethods=$paymentMethods)"
    }
}
