/*
 * Builds the journey-completed notification text from the start and end station names, with a
 * formatted price line in front when a price exists.
 */
package app.payment8

import android.content.Context
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.MONEY_AMOUNT_DIVIDER
import java.util.Locale
import timber.log.Timber

class JourneyNotificationFormatter(
    private val context: Context,
    private val locale: Locale
) {
    fun formatNotification(journeyData: JourneyData): String? {
        val startStationName = journeyData.startStation?.name
        val endStationName = journeyData.endStation?.name
        // Gives the currency value and the amount divided by MONEY_AMOUNT_DIVIDER, with two
        // decimals in the given locale; it is null when the journey has no price.
        val price = journeyData.price?.run { String.format(locale, "%s %1.2f", journeyData.currency?.value, value / MONEY_AMOUNT_DIVIDER) }

        return when {
            // Both names must be non-null and non-blank, or the result is null and the price is
            // dropped too, since it is only added to an existing message.
            startStationName != null && !startStationName.isBlank() && endStationName != null && !endStationName.isBlank() ->
                String.format(
                    context.getString(R.string.NotificationMessageJourneyCompletedBody),
                    startStationName,
                    endStationName
                )
            else -> null.also { Timber.d("Station data is invalid") }
        }?.let { message -> price?.takeIf { it.isNotBlank() }?.let { "$it \n$message" } ?: message }
    }
}
