/*
 * Gives screen-level colour names getters that read ColorPalette on each access, so the first read
 * of any of them sets the whole palette.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

// Colours the screens name, on the palette.
val textInputBackground: Color get() = ColorPalette.surfaceColor
/**
 * Keeps the tertiary colour's RGB and sets its alpha to 0.3.
 */
val tertiary30: Color get() = ColorPalette.tertiaryColor.copy(alpha = 0.3f)
val chevronTint: Color get() = ColorPalette.onSurfaceColor
val charBackgroundColor: Color get() = ColorPalette.tertiaryColor
val appBarTitleColor: Color get() = ColorPalette.onBackgroundColor
val OutlineColor: Color get() = ColorPalette.outlineColor
val LinkColor: Color get() = ColorPalette.onPrimaryColor
/**
 * A stored value, not read from the palette.
 */
val DangerColor: Color = Color(0xFFC62828)
val ButtonBackground: Color get() = ColorPalette.onPrimaryColor
val ButtonBackgroundDisabled: Color get() = ColorPalette.outlineColor
