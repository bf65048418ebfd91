/*
 * Stores a nullable Instant in a Parcel as an int presence flag followed by epoch milliseconds, so
 * writeInstant and readInstant must be called at matching positions in the parcel.
 */
package com.zalririx.common.sdk.domain.model

import android.os.Parcel

import com.zalririx.sdk.api.domains.Instant

object InstantParceler {
    // A leading int flag tells whether an epoch-millis value follows.
    fun readInstant(parcel: Parcel): Instant? {
        // Any nonzero flag counts as present, although writeInstant only ever writes 1.
        if (parcel.readInt() != 0) {
            return Instant.ofEpochMilli(parcel.readLong())
        }
        return null
    }

    fun writeInstant(instant: Instant?, parcel: Parcel, flags: Int) {
        if (instant != null) {
            parcel.writeInt(1)
            parcel.writeLong(instant.toEpochMilli())
        } else {
            parcel.writeInt(0)
        }
    }
}
