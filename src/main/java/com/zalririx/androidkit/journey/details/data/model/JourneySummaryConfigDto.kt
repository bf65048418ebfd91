/*
 * Gson reads requestRating from the JSON key shouldRateApp, not from the property name.
 */
package com.zalririx.androidkit.journey.details.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class JourneySummaryConfigDto(

    @field:SerializedName(value = "shouldRateApp")
    val requestRating: Boolean
)
