/*
 * Parcelable payment profile that carries its tag set and its payment methods, with equality and
 * hashing over all seven properties. Each set is written as a size followed by its elements.
 * Nested methods are written inline through PaymentMethodUiModel's own writeToParcel and read back
 * through its CREATOR, so both classes must keep their field orders in step. Booleans travel as 1
 * or 0 ints.
 */
package com.zalririx.payment.ui.profiles.model

import android.os.Parcel
import android.os.Parcelable

class PaymentProfileUiModel(
    val id: String,
    val name: String,
    val tags: Set<String>,
    val isDelegate: Boolean,
    val billingAccountName: String,
    val isInsolvent: Boolean,
    val paymentMethods: Set<PaymentMethodUiModel>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentProfileUiModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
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
        return "PaymentProfileUiModel(id=$id, name=$name, tags=$tags, isDelegate=$isDelegate, billingAccountName=$billingAccountName, isInsolvent=$isInsolvent, paymentMethods=$paymentMethods)"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The size prefix tells the reader how many strings follow. For tags {"a", "b"} this
        // writes 2, "a", "b", with elements in the set's iteration order.
        dest.writeInt(tags.size)
        tags.forEach { dest.writeString(it) }
        dest.writeInt(if (isDelegate) 1 else 0)
        dest.writeString(billingAccountName)
        dest.writeInt(if (isInsolvent) 1 else 0)
        dest.writeInt(paymentMethods.size)
        // Each method is appended with no separator, so reading relies on PaymentMethodUiModel
        // consuming exactly the fields it wrote.
        paymentMethods.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<PaymentProfileUiModel> {
        override fun createFromParcel(parcel: Parcel): PaymentProfileUiModel {
            return PaymentProfileUiModel(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                tags = (0 until parcel.readInt()).mapTo(mutableSetOf()) { parcel.readString()!! },
                isDelegate = parcel.readInt() != 0,
                billingAccountName = parcel.readString()!!,
                isInsolvent = parcel.readInt() != 0,
                paymentMethods = (0 until parcel.readInt()).mapTo(mutableSetOf()) {
                    // Delegates to the nested model's creator, which advances the shared parcel
                    // past one whole method before the next one is read.
                    PaymentMethodUiModel.CREATOR.createFromParcel(parcel)
                }
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<PaymentProfileUiModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentProfileUiModel> = Creator()
    }
}
