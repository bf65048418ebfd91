/*
 * Renders a station row as a fixed-width HH:mm time column, a gap and the name, tinted by whether
 * the item is selectable; items with no station go to the default renderer.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class StationDropDownMenuItemFactory: ItemContent {
    /**
     * This renderer is created once per factory instance and reused for every item whose value is
     * null.
     */
    private val fallbackRenderer = DefaultDropDownItemFactory()

    @Composable
    override fun renderContent(
        scope: RowScope,
        option: DropDownItem,
        customColors: CustomColors
    ) {
        // A non-null value of any type other than UiStation makes this cast throw
        // ClassCastException.
        val station = option.value as UiStation?
        if (station == null) {
            // An item without a station is drawn by the default renderer.
            fallbackRenderer.renderContent(scope, option, customColors)
        } else {
            val formattedTime = station.time?.let { time ->
                val formatter: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                    // GMT formatting shows the UTC clock time whatever the device zone, so
                    // 3,600,000 epoch ms always prints 01:00.
                    timeZone = TimeZone.getTimeZone("GMT")
                }
                formatter.format(Date(time.toEpochMilli()))
            } ?: ""

            // A station with no time still gets this empty 48dp slot, so the names line up.
            Text(
                text = formattedTime,
                modifier = Modifier.width(48.dp),
                color = customColors.ccDropDownItemHintColor
            )

            Spacer(Modifier.width(16.dp))

            Text(
                text = station.displayName,
                color = if (option.isSelectable) {
                    MaterialTheme.colors.onSurface
                } else {
                    customColors.ccDropDownItemHintColor
                }
            )
        }
    }
}
