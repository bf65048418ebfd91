/*
 * Pairs a ClassLevel with an optional fare type display name, built from the SDK type by fromSdk.
 * It is parceled as two strings: the enum's constant name, then the display name.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.SelvaFen as SdkSelvaFen

@Keep
data class SelvaFen(
    val classLevel: ClassLevel,
    val fareTypeDisplayName: String? = null,
) : Parcelable {

    companion object {
        fun fromSdk(sdkSelvaFen: SdkSelvaFen): SelvaFen =
            SelvaFen(sdkSelvaFen.classLevel(), sdkSelvaFen.fareTypeDisplayName())

        @JvmField
        val CREATOR: Parcelable.Creator<SelvaFen> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its constant name, not its ordinal, so the name in the parcel must
        // still match a ClassLevel constant when it is read.
        dest.writeString(classLevel.name)
        dest.writeString(fareTypeDisplayName)
    }

    class Creator : Parcelable.Creator<SelvaFen> {
        override fun newArray(size: Int): Array<SelvaFen?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): SelvaFen = SelvaFen(
            ClassLevel.valueOf(parcel.readString()!!), parcel.readString()
        )
    }
}
