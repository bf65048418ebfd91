/*
 * Carries a token string and its expiry Instant across Android Parcels; writeToParcel and CREATOR
 * must handle the two fields in the same order.
 */
package com.zalririx.androidkit.sdk.repositories.auth.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant

@Keep
internal data class AccessTokenResponse(val token: String, val expiresAt: Instant) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The token is written first and read first in createFromParcel; changing the order on one
        // side only would misread both fields.
        dest.writeString(token)
        InstantParceler.writeInstant(expiresAt, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessTokenResponse> = object : Parcelable.Creator<AccessTokenResponse> {
            override fun createFromParcel(parcel: Parcel): AccessTokenResponse {
                val token = parcel.readString()
                // A null read for either field fails here or below through !!.
                val expiresAt = InstantParceler.readInstant(parcel)!!
                return AccessTokenResponse(token!!, expiresAt)
            }

            override fun newArray(size: Int): Array<AccessTokenResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
