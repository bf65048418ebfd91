/*
 * Holds the Datatrans mobile token, decoded from JSON and passable between Android components as a
 * Parcelable.
 */
package com.zalririx.payment.data.datatrans.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DatatransPaymentTokenResponse(
    @SerialName("mobileToken")
    val token: String,
) : Parcelable
