package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * @property focusedBorder Focused element border color
 */
data class AccessibilityColors(
	val focusedOutline: Color = Color.Unspecified,
	val focusedBorder: Color = Color(0xFFFDFFA7),
	// the two rings of an accessible border: a thin dark one over a wide light one
	val outerBorder: Color = Color.Black,
	val innerBorder: Color = focusedBorder,
)
