/*
 * Carries a pop-over's message text plus optional string and drawable resource IDs, and writes
 * them to and reads them from a Parcel by hand. writeToParcel and createFromParcel must use the
 * same order: the text first, then each nullable Int as a 0/1 flag, followed by its value only
 * when the flag is 1.
 */
package com.zalririx.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MessagePopOverModel(
    val messageText: String,
    @StringRes
    val primaryActionText: Int?,
    @StringRes
    val secondaryActionText: Int?,
    @DrawableRes
    val messageIcon: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageText)
        // A 0 flag stands for null and no value follows, so a null icon writes just 0, while icon
        // 5 writes 1 then 5.
        if (primaryActionText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(primaryActionText)
        }

        if (secondaryActionText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(secondaryActionText)
        }

        if (messageIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageIcon)
        }

    }

    companion object CREATOR : Parcelable.Creator<MessagePopOverModel> {
        /**
         * Each nullable field reads its flag first and reads a value only if the flag is not 0;
         * readString()!! throws if no string was stored.
         */
        override fun createFromParcel(parcel: Parcel) = MessagePopOverModel(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MessagePopOverModel>(size)
    }
}
