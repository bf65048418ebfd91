/*
 * Holds one legal document version with its URL template and md5, written into a Parcel as three
 * strings and rebuilt by ParcelCreator in the same order.
 */
package com.zalririx.androidkit.common.domain.legal

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LegalDocumentVersion(
    var version: String,
    var urlTemplate: String,
    var md5: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(urlTemplate)
        parcel.writeString(md5)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegalDocumentVersion> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LegalDocumentVersion> {
        /**
         * Each string is asserted non-null, so a null in the parcel throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            LegalDocumentVersion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int) = arrayOfNulls<LegalDocumentVersion>(size)

    }
}
