/*
 * Sets up the journey summary screen: it reads an optional journeyId string from the launching
 * intent, checks any value present with JourneyId.requireNotEmpty, logs it, then sets the Compose
 * content to JourneySummaryContent.
 */
package com.zalririx.journeysummary.ui.summary

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.zalririx.common.domain.model.JourneyId
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppLogger
import unnamed.ViewAccessibilityHelper

@AndroidEntryPoint
class JourneySummaryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        ViewAccessibilityHelper.setup(this)
        super.onCreate(savedInstanceState)

        // Extract journeyId from intent extras
        val journeyId = intent.extras?.getString("journeyId")?.also { JourneyId.requireNotEmpty(it) }
        // A missing extra is logged as the word null; otherwise the id is logged through
        // JourneyId.describe rather than as the raw string.
        AppLogger.instance.info(
            "JourneyHistoryActivity started with journeyId: ${if (journeyId == null) "null" else JourneyId.describe(journeyId)}"
        )

        setContent {
            JourneySummaryContent()
        }
    }
}
