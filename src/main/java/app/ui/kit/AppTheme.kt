/*
 * Exposes fixed spacing values and the current Material 3 typography under one object.
 */
package app.ui.kit

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The kit's view of the theme: its spacing steps and the Material 3 typography.
 */
object AppTheme {

    @Immutable
    data class Spacing(
        val small: Dp = 8.dp,
        val medium: Dp = 16.dp,
    )

    /**
     * One shared instance; spacing always returns it, 8 dp small and 16 dp medium.
     */
    private val defaultSpacing = Spacing()

    val spacing: Spacing
        get() = defaultSpacing

    val typography: Typography
        /**
         * ReadOnlyComposable: it only reads the theme, so it can be called only from composition.
         */
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}
