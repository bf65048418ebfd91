/*
 * Parcelable holder of a Money amount and a nullable currency; TypeParceler routes the Money field
 * through MoneyParceler.
 */
package com.zalririx.common.sdk.domain.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Keep
@Parcelize
@TypeParceler<Money, MoneyParceler>()
data class MgmCampaignAmount(
        val amount: Money,
        val currency: String?
) : Parcelable {
    companion object
}
