/*
 * Static helpers that recolor ticket views for a color-inverted display. applyInvertedColors walks
 * a view tree and handles each child by its type. Images and progress drawables get a
 * channel-inverting color filter, text colors go through invertColor, and plain color backgrounds
 * are replaced with their inverse. A view tag records the applied state, so repeated calls on the
 * same tree are skipped. The other helpers style single text views, format the travel time and
 * show or hide optional text.
 */
package app.ticket.ui

import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.zalririx.androidkit.R
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class ViewColorInverter {

    companion object {

        // Inverts the RGB channels and keeps alpha unchanged
        private val invertMatrix = floatArrayOf(
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f
        )

        // View tag key remembering the last applied inversion state
        private val invertedColorTagId = R.integer.invertedColorTagId

        @JvmStatic
        fun applyInvertedColors(root: ViewGroup, isColorInverted: Boolean) {
            if (isColorInverted) {
                // A tree already tagged true is not processed again, because inverting text and
                // background colors twice would restore them. Passing false changes nothing, not
                // even the tag.
                if (root.getTag(invertedColorTagId) == isColorInverted) return
                root.setTag(invertedColorTagId, isColorInverted)

                // Only scroll containers get their own plain color background inverted here; other
                // view groups are recursed into but keep their background.
                if (root is NestedScrollView) {
                    invertBackgroundColor(root)
                }

                val childCount = root.childCount

                for (x in 0..(childCount - 1)) {
                    val view = root.getChildAt(x)

                    if (view is ViewGroup) {
                        applyInvertedColors(view, isColorInverted)
                    } else if (view is ImageView) {
                        view.colorFilter = ColorMatrixColorFilter(invertMatrix)
                    } else if (view is TextView) {
                        // The travel time text view is left out of the inversion; continue moves
                        // on to the next child.
                        if (view.id == R.id.textview_ticket_travel_time) continue
                        view.setTextColor(invertColor(view.currentTextColor))
                        // Only a background that reports full opacity gets the filter. A missing
                        // background gives null, so it is left alone.
                        if (view.background?.alpha == 255) {
                            view.background?.colorFilter = ColorMatrixColorFilter(invertMatrix)
                        }
                    } else if (view is ProgressBar) {
                        view.indeterminateDrawable.colorFilter = ColorMatrixColorFilter(invertMatrix)
                    } else {
                        invertBackgroundColor(view)
                    }
                }
            }
        }

        @JvmStatic
        fun setTravelTimeText(textView: TextView, travelTimeMilliseconds: Long) {
            val hours = TimeUnit.MILLISECONDS.toHours(travelTimeMilliseconds)
            // Each part is what remains after the larger unit. For example, 3,725,000 ms gives 1
            // hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as 01:02:05. Under an
            // hour, 125,000 ms shows as 02:05.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(travelTimeMilliseconds) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(travelTimeMilliseconds))
            val seconds = TimeUnit.MILLISECONDS.toSeconds(travelTimeMilliseconds) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(travelTimeMilliseconds))
            val timeText = if (hours > 0)
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            else String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            textView.text = textView.resources.getString(R.string.TicketScreenTravelTime, timeText)
        }

        @JvmStatic
        fun applyTextStyle(textView: TextView, isConfirmed: Boolean, isColorInverted: Boolean) {
            // A confirmed ticket gets the broken white background with grayscale_020 text;
            // otherwise it gets red with grayscale_100. These are resource ids, resolved to colors
            // below.
            val (backgroundColor, textColor) = if (isConfirmed)
                R.color.secondary_broken_white to R.color.grayscale_020
            else
                R.color.zalririx_red to R.color.grayscale_100
            textView.setTextColor(ContextCompat.getColor(textView.context, textColor))
            textView.setBackgroundColor(ContextCompat.getColor(textView.context, backgroundColor))
            // When inverted, both colors set just above are overwritten with their RGB inverses.
            if (isColorInverted) {
                textView.setBackgroundColor(invertColor(ContextCompat.getColor(textView.context, backgroundColor)))
                textView.setTextColor(invertColor(textView.currentTextColor))
            }
        }

        @JvmStatic
        fun setConfirmBackground(constraintLayout: ConstraintLayout, isColorInverted: Boolean) {
            val colorRsc = if (isColorInverted)
                R.color.orange
            else R.color.general_confirm
            constraintLayout.setBackgroundColor(
                ContextCompat.getColor(
                    constraintLayout.context,
                    colorRsc
                )
            )
        }

        @JvmStatic
        fun applyInvertedTextColor(textView: TextView, isColorInverted: Boolean) {
            // Unlike applyInvertedColors, the tag is stored for false as well, but false does not
            // undo an earlier inversion.
            if (textView.getTag(invertedColorTagId) == isColorInverted) return
            textView.setTag(invertedColorTagId, isColorInverted)
            if (isColorInverted) {
                textView.setTextColor(invertColor(textView.currentTextColor))
                textView.background.colorFilter = ColorMatrixColorFilter(invertMatrix)
            }
        }

        @JvmStatic
        fun invertBackgroundColor(view: View) {
            val drawable = view.background
            if (drawable is ColorDrawable) {
                view.setBackgroundColor(invertColor(drawable.color))
            }
        }

        @JvmStatic
        fun invertColor(color: Int): Int {
            // The channels are read from the packed ARGB int. For example, 0xFF336699 gives 51,
            // 102 and 153, which become 204, 153 and 102, so the result is 0xFFCC9966 with the
            // alpha kept.
            val red = (color shr 16) and 0xFF
            val green = (color shr 8) and 0xFF
            val blue = color and 0xFF
            return Color.argb(Color.alpha(color), 255 - red, 255 - green, 255 - blue)
        }

        @JvmStatic
        fun setOptionalText(textView: TextView, text: String?) {
            // Any non-null string, even an empty one, shows the view. Null hides it and leaves its
            // old text in place.
            if (text != null) {
                textView.isVisible = true
                textView.text = text
            } else {
                textView.isVisible = false
            }
        }
    }
}
