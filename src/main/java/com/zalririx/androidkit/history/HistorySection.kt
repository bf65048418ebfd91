/*
 * Names the history tabs as parcelable values that can travel in intent extras. Here index is the
 * page position the pager moves to, and initialParam is what the tab receives on navigation.
 */
package com.zalririx.androidkit.history

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class HistorySection private constructor(val index: Int, val initialParam: String? = null) :
    Parcelable {

    @Keep
    @Parcelize
    data object Journey : HistorySection(0)

    @Keep
    @Parcelize
    data object Credit : HistorySection(2)

    /**
     * Only Transaction carries data, so its parcel holds just transactionId, which CREATOR reads
     * back into a new instance whose initialParam is that same ID.
     */
    @Keep
    class Transaction(val transactionId: String? = null) : HistorySection(1, transactionId) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(transactionId)
        }

        companion object {
            @Suppress("JVM_FIELD_CANDIDATE_NAME")
            @JvmField
            val CREATOR = object : Parcelable.Creator<Transaction> {
                override fun createFromParcel(parcel: Parcel): Transaction =
                    Transaction(parcel.readString())

                override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
            }
        }
    }

}
