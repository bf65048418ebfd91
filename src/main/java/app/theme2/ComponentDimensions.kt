/*
 * Holds default component sizes; accessibleBorderWidth and iconSize default to
 * accessibilityBorderWidth and buttonIconSize, so overriding those also moves them.
 */
package app.theme2

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class ComponentDimensions(
	val accessibilityBorderWidth: Dp = 1.dp,
	val buttonIconSize: Dp = 20.dp,
	val accessibleBorderWidth: Dp = accessibilityBorderWidth,
	val focusBorderWidth: Dp = 2.dp,
	val borderWidth: Dp = 1.dp,
	val iconSize: Dp = buttonIconSize,
	val topAppBarElevation: Dp = 0.dp,
)
