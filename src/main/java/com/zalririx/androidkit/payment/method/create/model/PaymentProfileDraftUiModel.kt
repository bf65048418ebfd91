/*
 * A parcelable UI model for a draft payment profile. Equality covers both name and tags. The
 * parcel format is the name, then the tag count, then each tag. CREATOR reads these back in that
 * same order.
 */
package com.zalririx.androidkit.payment.method.create.model

import android.os.Parcel
import android.os.Parcelable

class PaymentProfileDraftUiModel(
    private val name: String,
    val tags: Set<String>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentProfileDraftUiModel) return false

        // The private name still takes part in equality, so two models with equal tags but
        // different names differ.
        if (name != other.name) return false
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentProfileDraftUiModel(name=$name, tags=$tags)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the parcel format. createFromParcel must read name, count, then
        // tags in exactly this sequence.
        dest.writeString(name)
        dest.writeInt(tags.size)
        for (tag in tags) {
            dest.writeString(tag)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentProfileDraftUiModel> {

        override fun createFromParcel(parcel: Parcel): PaymentProfileDraftUiModel {
            // The !! throws NullPointerException if the parcel holds a null string in the name
            // slot.
            val name = parcel.readString()!!
            val tagCount = parcel.readInt()
            // LinkedHashSet keeps the tags in the order they were written. tagCount only sizes its
            // initial capacity.
            val tags = LinkedHashSet<String?>(tagCount)

            // Reads exactly tagCount strings, so the parcel position ends after the last tag.
            for (i in 0 until tagCount) {
                tags += parcel.readString()
            }

            // Tags are taken from the parcel as they are, without a null check
            @Suppress("UNCHECKED_CAST")
            return PaymentProfileDraftUiModel(name, tags as Set<String>)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<PaymentProfileDraftUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
