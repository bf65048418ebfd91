/*
 * Carries a single expiry Instant across Android Parcels, writing it through InstantParceler and
 * rebuilding it in CREATOR, which reads the same field back.
 */
package com.zalririx.androidkit.sdk.repositories.auth.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant

@Keep
internal data class AccessTokenRequest(val expiresAt: Instant) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        InstantParceler.writeInstant(expiresAt, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessTokenRequest> = object : Parcelable.Creator<AccessTokenRequest> {
            override fun createFromParcel(parcel: Parcel): AccessTokenRequest {
                // The !! throws a NullPointerException if InstantParceler reads back null, so a
                // request can only be rebuilt from a parcel that holds an instant.
                val expiresAt = InstantParceler.readInstant(parcel)!!
                return AccessTokenRequest(expiresAt)
            }

            override fun newArray(size: Int): Array<AccessTokenRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
