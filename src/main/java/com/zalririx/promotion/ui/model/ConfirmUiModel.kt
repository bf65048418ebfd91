/*
 * Holds the UI-side data for a confirm step and parcels it field by field. createFromParcel reads
 * the fields back in exactly the order writeToParcel wrote them, so the two methods must change
 * together.
 */
package com.zalririx.promotion.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.net.URL

internal data class ConfirmUiModel(
    val token: String,
    val type: String,
    val url: URL?,
    val confirmButton: ConfirmButtonTypeUiModel?,
    val requiresAcceptingConditions: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(type)
        // The URL goes through Java serialization, and a null URL is written and read back as
        // null.
        dest.writeSerializable(url)
        // A 0/1 marker comes before the nested button so the reader knows whether a name follows;
        // for example, null writes only 0, while ACCEPT writes 1 and then "ACCEPT".
        if (confirmButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            confirmButton.writeToParcel(dest, flags)
        }
        // The boolean is stored as an int, and any non-zero value reads back as true.
        dest.writeInt(if (requiresAcceptingConditions) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmUiModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmUiModel {
            return ConfirmUiModel(
                token = parcel.readString()!!,
                type = parcel.readString()!!,
                url = parcel.readSerializable() as URL?,
                confirmButton = if (parcel.readInt() == 0) null else ConfirmButtonTypeUiModel.CREATOR.createFromParcel(parcel),
                requiresAcceptingConditions = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ConfirmUiModel?> = arrayOfNulls(size)
    }
}
