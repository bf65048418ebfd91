package app.theme2

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

object ColorPalette {
  /**
   * All values are set once, when the object is first read. Any read, including those from
   * ShapeSet, sets them all first.
   */
  // backgroundColor, accentColor and surfaceColor share one literal but are separate values, so
  // changing one leaves the others unchanged. shadowColor is written as an int.
  val backgroundColor = Color(4293007924L)
  val accentColor = Color(4293007924L)
  val secondaryColor = Color(4284900966L)
  val tertiaryColor = Color(4293980918L)
  val primaryColor = Color(4291434286L)
  val surfaceColor = Color(4293007924L)
  val errorColor = Color(4278190080L)
  val onPrimaryColor = Color(4281545523L)
  val onSecondaryColor = Color(4282021278L)
  val onTertiaryColor = Color(4278790606L)
  val onBackgroundColor = Color(4279900698L)
  val onSurfaceColor = Color(4283256141L)
  val onErrorColor = Color(4294967295L)
  internal val primaryContainerColor = Color(4282483632L)
  internal val secondaryContainerColor = Color(4279711449L)
  internal val onSecondaryContainerColor = Color(4288256409L)
  internal val errorContainerColor = Color(4292665836L)
  internal val onErrorContainerColor = Color(4279872646L)
  internal val tertiaryContainerColor = Color(4279469671L)
  internal val surfaceVariantColor = Color(4286611584L)
  internal val inverseSurfaceColor = Color(4289967027L)
  val outlineColor = Color(4291611852L)
  internal val shadowColor = Color(1375731712)
  internal val scrimColor = Color(4293585642L)
  // the feed items' round icon backdrop
  val iconBackgroundColor = tertiaryColor
}

val primaryColor: Color get() = ColorPalette.primaryColor
val secondaryColor: Color get() = ColorPalette.secondaryColor
val tertiaryColor: Color get() = ColorPalette.tertiaryColor
val onSurfaceColor: Color get() = ColorPalette.onSurfaceColor
val onErrorColor: Color get() = ColorPalette.onErrorColor
val outlineColor: Color get() = ColorPalette.outlineColor

/** The colour roles of AppTheme's MaterialTheme, from the palette. */
internal val appColorScheme = with(ColorPalette) {
  lightColorScheme(
    primary = primaryColor,
    onPrimary = onPrimaryColor,
    primaryContainer = primaryContainerColor,
    secondary = secondaryColor,
    onSecondary = onSecondaryColor,
    secondaryContainer = secondaryContainerColor,
    onSecondaryContainer = onSecondaryContainerColor,
    tertiary = tertiaryColor,
    onTertiary = onTertiaryColor,
    tertiaryContainer = tertiaryContainerColor,
    background = backgroundColor,
    onBackground = onBackgroundColor,
    surface = surfaceColor,
    onSurface = onSurfaceColor,
    surfaceVariant = surfaceVariantColor,
    inverseSurface = inverseSurfaceColor,
    error = errorColor,
    onError = onErrorColor,
    errorContainer = errorContainerColor,
    onErrorContainer = onErrorContainerColor,
    outline = outlineColor,
    scrim = scrimColor,
  )
}
