/*
 * Adds theme values beyond Material's colour scheme: holders for sizes, shapes, colours and border
 * widths, and extension accessors on both the Material 2 and Material 3 theme objects. The
 * Material 2 spacing, component dimension, shape and accessibility accessors all return the
 * Material 3 accessors' values, so screens on either theme see the same values. Every dimensions
 * accessor returns one shared Dimensions instance, while the shape, colour and border holders are
 * built anew on each read.
 */
package app.theme2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme as M2Theme
import androidx.compose.material3.MaterialTheme as M3Theme

/** Sizes of the pin, button and verification screens, on the spacing scale. */
@Immutable
data class Dimensions(
	val borderWidth: Float = 1f,
	val buttonPaddingHorizontal: Dp = 24.dp,
	val buttonPaddingVertical: Dp = 12.dp,
	val spacingSmall: Dp = 8.dp,
	val spacingLarge: Dp = 24.dp,
	val padding: Dp = 16.dp,
)

/**
 * A 99.dp corner radius gives fully round ends on any button up to 198dp high.
 */
@Immutable
data class ExtendedShapes(
	val button: Shape = RoundedCornerShape(99.dp),
)

/**
 * Each new instance reads the focused border from a freshly built AccessibilityColors.
 */
@Immutable
data class ExtendedColors(
	val focusBorder: Color = AccessibilityColors().focusedBorder,
)

@Immutable
data class BorderWidths(
	val focused: Dp = 2.dp,
)

// The theme's values seen from the screens that still use the Material 2 MaterialTheme: the same
// values AppTheme provides.
val M2Theme.spacing: Spacing
	/**
	 * Callable only from composable code, and it only reads, so it adds no restart scope of its
	 * own.
	 */
	@Composable
	@ReadOnlyComposable
	get() = M3Theme.spacing

/**
 * Same value as spacing.
 */
val M2Theme.defaultSpacing: Spacing
	@Composable
	@ReadOnlyComposable
	get() = M3Theme.spacing

val M2Theme.componentDimensions: ComponentDimensions
	@Composable
	@ReadOnlyComposable
	get() = M3Theme.componentDimensions

val M2Theme.componentShapes: ComponentShapes
	@Composable
	@ReadOnlyComposable
	get() = M3Theme.componentShapes

/**
 * The spacing property's getter already takes the JVM name getSpacing on this receiver, so each of
 * these functions carries its own JvmName to keep the JVM signatures apart.
 */
@Composable
@ReadOnlyComposable
@JvmName("spacingOfM2")
fun M2Theme.getSpacing(): Spacing = M3Theme.spacing

@Composable
@ReadOnlyComposable
@JvmName("spacingOfM3")
fun M3Theme.getSpacing(): Spacing = M3Theme.spacing

/**
 * Returns the Material 3 spacing whatever theme is passed.
 */
@Composable
@ReadOnlyComposable
@JvmName("spacingOfTheme")
fun getSpacing(theme: M2Theme): Spacing = M3Theme.spacing

@Composable
@ReadOnlyComposable
@JvmName("componentDimensionsOfM2")
fun M2Theme.getComponentDimensions(): ComponentDimensions = M3Theme.componentDimensions

@Composable
@ReadOnlyComposable
@JvmName("componentShapesOfM2")
fun M2Theme.getComponentShapes(): ComponentShapes = M3Theme.componentShapes

@Composable
@ReadOnlyComposable
@JvmName("accessibilityColorsOfM2")
fun M2Theme.getAccessibilityColors(): AccessibilityColors = M3Theme.accessibilityColors

/**
 * One shared instance, so every dimensions read returns the same object.
 */
private val dimensionsDefault = Dimensions()

val M2Theme.dimensions: Dimensions get() = dimensionsDefault
val M3Theme.dimensions: Dimensions get() = dimensionsDefault
val M2Theme.dimens: Dimensions get() = dimensionsDefault
/**
 * A new instance on each read; being data classes, the instances still compare equal.
 */
val M2Theme.extendedShapes: ExtendedShapes get() = ExtendedShapes()
val M3Theme.extendedColors: ExtendedColors get() = ExtendedColors()
val M2Theme.borderWidths: BorderWidths get() = BorderWidths()
