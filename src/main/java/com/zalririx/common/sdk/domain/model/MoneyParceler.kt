package com.zalririx.common.sdk.domain.model

import android.os.Parcel

import kotlinx.parcelize.Parceler

internal object MoneyParceler : Parceler<Money?> {
    override fun Money?.write(parcel: Parcel, flags: Int) {
        // Mental model of writing to parcel:
        // parcel as a stream, writing means append data at the end.
        // Writing nullable data means writing a flag (non null: true/false) first.
        // When Reading, one must check nullity first.
        // Money is wrapped by Int
        if (this != null){
            // Flag 1 means a value follows; create reads this flag first.
            parcel.writeInt(1)
            parcel.writeInt(rawValue)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Reads in write order. Money(12_500) is written as 1 then 12500; null is a lone 0.
     */
    override fun create(parcel: Parcel): Money? {
        // Mental model of reading from parcel: As an stream, reading means 'unwrapping data in same
        // order as wrapping'.
        // Since we read nullable data, we need to check nullity first. It's a concern of the reader
        // to deal with nullity.
        return if (parcel.readInt() != 0) {
            Money(parcel.readInt())
        } else {
            null
        }
    }
}
