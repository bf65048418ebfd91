package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * @property focusedBorder Focused element border color
 */
data class AccessibilityColors(
	val focusedOutline: Color = Color.Unspecified,
	val focusedBorder: Color = Color(0xFFFDFFA7),
)
