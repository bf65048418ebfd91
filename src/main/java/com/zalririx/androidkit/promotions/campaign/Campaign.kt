/*
 * Carries a promotion campaign's identity, display text, description link and optional expiry data
 * between Android components by flattening it into a Parcel and rebuilding it. writeToParcel and
 * CampaignCreator.createFromParcel must handle the fields in the same order, because a Parcel is
 * read back strictly in sequence.
 */
package com.zalririx.androidkit.promotions.campaign

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Campaign(
    val id: String,
    val displayName: String,
    val descriptionUrl: String?,
    val expiresAt: Long?,
    val expiresByInstance: Boolean?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.displayName)
        parcel.writeString(this.descriptionUrl)
        // Each nullable number is preceded by an int flag, 1 when present and 0 when absent, so a
        // null expiresAt writes only 0 and the reader skips the long.
        if (this.expiresAt != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.expiresAt)
        } else {
            parcel.writeInt(0)
        }
        if (this.expiresByInstance != null) {
            parcel.writeInt(1)
            // The Boolean is written as an int, 1 for true and 0 for false, after its own presence
            // flag.
            parcel.writeInt(if (this.expiresByInstance) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class CampaignCreator : Parcelable.Creator<Campaign> {
        /**
         * Reads mirror the write order. A null id or displayName read here throws because of the
         * !! assertions.
         */
        override fun createFromParcel(source: Parcel) = Campaign(
            id = source.readString()!!,
            displayName = source.readString()!!,
            descriptionUrl = source.readString(),
            expiresAt = if (source.readInt() != 0) source.readLong() else null,
            expiresByInstance = if (source.readInt() != 0) source.readInt() != 0 else null
        )
        override fun newArray(size: Int): Array<Campaign?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Campaign> = CampaignCreator()
    }
}
