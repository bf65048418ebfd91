package app.theme2

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class ComponentDimensions(
	val accessibilityBorderWidth: Dp = 1.dp,
	val buttonIconSize: Dp = 20.dp,
)
