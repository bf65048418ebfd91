package app.theme2

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every step is a multiple of 4.dp except radiusSm, which matches the 3.dp small corner shape.
 */
@Immutable
data class Spacing(
	val xxxs: Dp = 4.dp,
	val xxs: Dp = 8.dp,
	val xs: Dp = 12.dp,
	val sm: Dp = 16.dp,
	val md: Dp = 24.dp,
	val lg: Dp = 32.dp,
	val xl: Dp = 48.dp,
	val xxl: Dp = 64.dp,
	val huge: Dp = 112.dp,
	val radiusSm: Dp = 3.dp,
)
