/*
 * Describes a view's background with and without focus. Each variant keeps the caller's unfocused
 * drawable and names one fixed drawable resource for the focused stroke. FocusDrawableFactory
 * layers that resource over the unfocused drawable, and ViewBackgroundFactory picks the variant
 * from a BackgroundType.
 */
package ui.focus2

import android.graphics.drawable.Drawable
import com.zalririx.common.ui.R as UiResources

interface FocusBackground {
    val unfocusedBackground: Drawable
    /**
     * This is a drawable resource id, not a Drawable, and it is resolved only when
     * FocusDrawableFactory builds a layered drawable.
     */
    val focusedBackgroundRes: Int

    /**
     * Data class equality covers only unfocusedBackground, since the other properties lie outside
     * the constructor.
     */
    data class Circle(override val unfocusedBackground: Drawable) : FocusBackground {
        private val type = BackgroundType.CircleType
        override val focusedBackgroundRes = UiResources.drawable.bg_circle_gray_yellow_stroke
    }

    data class Default(override val unfocusedBackground: Drawable) : FocusBackground {
        private val type = BackgroundType.DefaultType
        override val focusedBackgroundRes = UiResources.drawable.bg_input_gray_yellow_stroke
    }

    /**
     * The only variant that implements both provider interfaces, so FocusDrawableFactory can give
     * it the dark-gray stroke or the red error stroke.
     */
    data class EditText(override val unfocusedBackground: Drawable) : FocusBackground,
        DefaultBackgroundProvider, ErrorBackgroundProvider {
        private val type = BackgroundType.EditTextType
        override val darkGrayRes = UiResources.drawable.bg_input_dark_gray_stroke
        override val focusedBackgroundRes = UiResources.drawable.bg_input_gray_yellow_stroke
        private val errorBackgroundRes = UiResources.drawable.bg_input_gray_red_stroke
    }

    data class JourneyToggle(override val unfocusedBackground: Drawable) : FocusBackground {
        private val type = BackgroundType.JourneyToggleType
        override val focusedBackgroundRes = UiResources.drawable.bg_journey_toggle_gray_yellow_stroke
    }

    data class RoundedButton(override val unfocusedBackground: Drawable) : FocusBackground {
        private val type = BackgroundType.RoundedButtonType
        override val focusedBackgroundRes = UiResources.drawable.bg_rounded_btn_gray_yellow_stroke
    }

    data class MgmButton(override val unfocusedBackground: Drawable) : FocusBackground {
        private val type = BackgroundType.MgmButtonType
        override val focusedBackgroundRes = UiResources.drawable.bg_mgm_btn_gray_yellow_stroke
    }
}
