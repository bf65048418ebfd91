package com.zalririx.androidkit.journey.details.data.model

import Ng.c_2
import androidx.annotation.Keep

@Keep
internal data class JourneySummaryConfigDto(

    @field:c_2(value = "shouldRateApp")
    val requestRating: Boolean
)
