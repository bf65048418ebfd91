package app.theme2

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object ShapeSet {
  // Reading ColorPalette here sets its colors first, so they are already set when these values
  // are read.
  val shapes: Colors = lightColors(
    primary = ColorPalette.backgroundColor,
    primaryVariant = ColorPalette.primaryColor,
    secondary = ColorPalette.tertiaryColor,
    error = ColorPalette.accentColor,
    onPrimary = Color.Black,
    onSecondary = ColorPalette.errorColor,
    onError = Color.Black,
  )
}
