/*
 * Holds one shared composable lambda that a lazy list can use as an item, adding a vertical gap
 * whose height is the theme's listSpacing.
 */
package app.about2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.getSpacing

object PartnersScreenSingletons {

    // Spacer item placed in the partners list
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(getSpacing(MaterialTheme).listSpacing))
    }
}
