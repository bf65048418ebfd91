/*
 * Defines a spacing scale from xxxs at 4.dp to huge at 112.dp, plus named aliases whose defaults
 * point at steps of that scale.
 */
package app.theme2

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Aliases take whatever value is passed for their step: Spacing(sm = 20.dp) gives medium, start,
 * screenPadding and the other sm aliases 20.dp, while small and the other xxs aliases stay 8.dp.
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
	// the screens' names for steps of the same scale
	val tiny: Dp = xxxs,
	val extraSmall: Dp = xxs,
	val small: Dp = xxs,
	val medium: Dp = sm,
	val large: Dp = md,
	val big: Dp = lg,
	val extraExtraLarge: Dp = xl,
	val start: Dp = sm,
	val top: Dp = sm,
	val bottom: Dp = sm,
	val horizontal: Dp = sm,
	val horizontalPadding: Dp = sm,
	val verticalPadding: Dp = xxs,
	val bottomPadding: Dp = sm,
	val screenEdge: Dp = sm,
	val screenPadding: Dp = sm,
	val screenTop: Dp = md,
	val itemSpacing: Dp = xxs,
	val listSpacing: Dp = sm,
	val sectionSpacing: Dp = md,
	val smallSpacing: Dp = xxs,
	val textSpacing: Dp = xxxs,
	val iconSpacing: Dp = xxs,
	val leadingIconSpacing: Dp = xxs,
	val chevronPadding: Dp = xxs,
	val textInputPadding: Dp = xs,
)
