/*
 * Holds a confirm-button kind that can be parcelled by writing the constant's name as one string
 * and restoring it with valueOf.
 */
package com.zalririx.promotion.ui.model

import android.os.Parcel
import android.os.Parcelable

internal enum class ConfirmButtonTypeUiModel : Parcelable {
    OK,
    ACCEPT,
    CONFIRM,
    INSTALL,
    JOIN,
    CONTINUE,
    PARTICIPATE,
    ACTIVATE,
    UNKNOWN;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmButtonTypeUiModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmButtonTypeUiModel {
            // valueOf throws IllegalArgumentException when the stored name matches no constant, so
            // renaming a constant breaks restoring parcels written under the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConfirmButtonTypeUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
