/*
 * Builds the drawable a view shows for a given focus, keyboard and error state. It stacks the
 * unfocused background under a stroke resource chosen from its FocusBackground, and it falls back
 * to the plain background when that resource can't be loaded.
 */
package ui.focus2

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.res.ResourcesCompat
import com.zalririx.common.ui.R as UiResources

class FocusDrawableFactory(
    private val resources: Resources,
    private val viewBackground: FocusBackground
) {
    // Resolves which overlay drawable to use
    private fun resolveOverlayRes(hasFocus: Boolean): Int? = when {
        hasFocus -> viewBackground.focusedBackgroundRes
        viewBackground is DefaultBackgroundProvider -> viewBackground.darkGrayRes
        else -> null
    }

    // Builds a LayerDrawable from the base background and overlay, if available
    private fun buildDrawable(overlayRes: Int?): Drawable? {
        return overlayRes?.let {
            val overlay = ResourcesCompat.getDrawable(resources, it, null)
            if (overlay != null) {
                LayerDrawable(arrayOf(viewBackground.unfocusedBackground, overlay)).apply {
                    // A LayerDrawable's intrinsic size is the largest of its layers, so the bounds
                    // cover both base and overlay.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
            } else {
                viewBackground.unfocusedBackground
            }
        }
    }

    fun createDrawable(isKeyboardHidden: Boolean, hasFocus: Boolean, focusOverride: Boolean): Drawable? = when {
        // Checked first, so the red stroke wins over focus for ErrorBackgroundProviders.
        viewBackground is ErrorBackgroundProvider && focusOverride -> buildDrawable(
            UiResources.drawable.bg_input_gray_red_stroke
        )

        // The overlay is picked from isKeyboardHidden. For EditText, hidden gives the focused
        // stroke and visible gives dark gray. Default with the keyboard visible gets null.
        hasFocus -> buildDrawable(resolveOverlayRes(isKeyboardHidden))
        else -> viewBackground.unfocusedBackground
    }
}
