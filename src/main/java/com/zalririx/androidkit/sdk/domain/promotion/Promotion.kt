package com.zalririx.androidkit.sdk.domain.promotion

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * The description of a promotion.
 */
@Keep
data class Promotion(
    /**
     * An id that identifies the promotion.
     */
    val id: String,
    /**
     * A name to display for the promotion.
     */
    val displayName: String,
    /**
     * A Url that explains the promotion (in details).
     */
    val descriptionUrl: String?,
    /**
     * Expiration time.
     */
    val expiresAt: Long?,
    /**
     * Expires by instance.
     */
    val expiresByInstance: Boolean?,
    /**
     * Whether participants are allowed to leave the promotion.
     */
    val participantsCanLeave: Boolean?,
    /**
     * Tell if the promotion requires any authentication method.
     */
    val requiresAuth: Boolean?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each nullable field after descriptionUrl is written as a presence int (0 for null, 1 for
     * present), followed by its value only when present. For example, a null expiresAt writes just
     * 0, while 5L writes 1 then 5.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(displayName)
        writeString(descriptionUrl)
        if (expiresAt == null) writeInt(0) else {
            writeInt(1)
            writeLong(expiresAt)
        }
        // A Boolean takes two ints, presence then value: true writes 1, 1; false writes 1, 0; null
        // writes 0 alone.
        if (expiresByInstance == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (expiresByInstance) 1 else 0)
        }
        if (participantsCanLeave == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (participantsCanLeave) 1 else 0)
        }
        if (requiresAuth == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (requiresAuth) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        /**
         * The arguments are positional and must read in exactly the order writeToParcel writes.
         * Each presence int decides whether the next value is read at all.
         */
        override fun createFromParcel(parcel: Parcel): Promotion = with(parcel) {
            Promotion(
                readString()!!,
                readString()!!,
                readString(),
                if (readInt() == 0) null else readLong(),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
    }
}
