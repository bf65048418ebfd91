/*
 * Supplies theme values to composables: AppTheme provides default Spacing, ComponentDimensions,
 * AccessibilityColors and ComponentShapes through composition locals and wraps content in
 * MaterialTheme with the app colors and shapes. The MaterialTheme extension properties read those
 * values back. Read outside AppTheme, a local falls to its default factory, which throws the shown
 * error.
 */
package app.theme2

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static locals do not track reads, so a changed value recomposes everything under the provider;
 * colors and shapes below use tracking locals instead.
 */
private val LocalSpacing =
	staticCompositionLocalOf<Spacing> { error("No spacings provided! Make sure to wrap all components in a AppTheme.") }
private val LocalComponentDimensions =
	staticCompositionLocalOf<ComponentDimensions> { error("No component dimensions provided! Make sure to wrap all components in a AppTheme.") }
private val LocalAccessibilityColors =
	compositionLocalOf<AccessibilityColors> { error("No colors provided! Make sure to wrap all components in a AppTheme.") }
private val LocalComponentShapes =
	compositionLocalOf<ComponentShapes> { error("No shapes provided! Make sure to wrap all components in a AppTheme.") }

@Composable
fun AppTheme(
	content: @Composable () -> Unit,
) {
	CompositionLocalProvider(
		LocalSpacing provides Spacing(),
		LocalComponentDimensions provides ComponentDimensions(),
		LocalAccessibilityColors provides AccessibilityColors(),
		LocalComponentShapes provides ComponentShapes(),
	) {
		MaterialTheme(appColorScheme, appShapes, content = content)
	}
}

/**
 * ReadOnlyComposable lets the getter read the local without creating a group of its own.
 */
val MaterialTheme.accessibilityColors: AccessibilityColors
	@Composable
	@ReadOnlyComposable
	get() = LocalAccessibilityColors.current

val MaterialTheme.componentDimensions: ComponentDimensions
	@Composable
	@ReadOnlyComposable
	get() = LocalComponentDimensions.current

val MaterialTheme.componentShapes: ComponentShapes
	@Composable
	@ReadOnlyComposable
	get() = LocalComponentShapes.current

val MaterialTheme.spacing: Spacing
	@Composable
	@ReadOnlyComposable
	get() = LocalSpacing.current
