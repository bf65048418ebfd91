/*
 * Formats a journey's check-in date for display.
 */
package com.zalririx.androidkit.history.journey.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalririx.androidkit.sdk.domain.journey.JourneyData
import java.text.DateFormat

class JourneyHistoryDetailsViewModel : ViewModel() {

    val formattedDate: MutableLiveData<String> = MutableLiveData()

    fun updateDate(journeyData: JourneyData) {
        val date = journeyData.checkInDate
        // Uses the default locale's short date style and publishes the text through formattedDate.
        formattedDate.value = DateFormat.getDateInstance(DateFormat.SHORT).format(date.toEpochMilli())
    }
}
