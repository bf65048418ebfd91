/*
 * Holds the UI-side post step: a type string and an optional URL. It is parcelled as the string
 * followed by the serialized URL, and createFromParcel must read them in that same order.
 */
package com.zalririx.promotion.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.net.URL

internal data class PostStepUiModel(
    val type: String,
    val url: URL?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeSerializable(url)
    }

    companion object CREATOR : Parcelable.Creator<PostStepUiModel> {
        override fun createFromParcel(parcel: Parcel): PostStepUiModel =
            PostStepUiModel(
                type = parcel.readString()!!,
                url = parcel.readSerializable() as URL?
            )

        override fun newArray(size: Int): Array<PostStepUiModel?> = arrayOfNulls(size)
    }
}
