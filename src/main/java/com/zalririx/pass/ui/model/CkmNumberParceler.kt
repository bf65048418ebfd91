package com.zalririx.pass.ui.model

import android.os.Parcel
import com.zalririx.common.domain.model.CkmNumber

private object CkmNumberParceler {
    /**
     * A null read becomes an empty string first, so validate never receives null.
     */
    public fun readNumber(parcel: Parcel): String = CkmNumber.validate(parcel.readString() ?: "")

    public fun String?.writeNumber(parcel: Parcel, flags: Int) {
        parcel.writeString(this)
    }
}
