/*
 * Maps each BackgroundType to the FocusBackground variant that wraps the given drawable.
 */
package ui.focus2

import android.graphics.drawable.Drawable

class ViewBackgroundFactory {
    fun createBackground(
        type: BackgroundType,
        background: Drawable
    ): FocusBackground = when (type) {
        BackgroundType.DefaultType -> FocusBackground.Default(background)
        BackgroundType.EditTextType -> FocusBackground.EditText(background)
        BackgroundType.JourneyToggleType -> FocusBackground.JourneyToggle(background)
        BackgroundType.RoundedButtonType -> FocusBackground.RoundedButton(background)
        BackgroundType.CircleType -> FocusBackground.Circle(background)
        BackgroundType.MgmButtonType -> FocusBackground.MgmButton(background)
    }
}
