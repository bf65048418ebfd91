package com.zalririx.pass.ui.model

import android.os.Parcel
import com.zalririx.common.domain.model.CkmNumber

internal object CkmNumberParceler {
    /**
     * A null read stays null; any other text is checked by CkmNumber's constructor.
     */
    public fun readNumber(parcel: Parcel): String? = parcel.readString()?.let { CkmNumber(it).value }

    public fun writeNumber(number: String?, parcel: Parcel, flags: Int) {
        parcel.writeString(number)
    }
}
