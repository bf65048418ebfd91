package ui.focus2

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import app.ui.typeface.KeyboardUtils

/**
 * Swaps a view's background when its focus changes and passes the focus state on to focusCallback.
 */
class FocusBackgroundListener(
    private val resources: Resources,
    private val background: Drawable,
    private val viewBackgroundType: BackgroundType = BackgroundType.DefaultType,
    private val focusCallback: ((hasFocus: Boolean) -> Unit)? = null
) : View.OnFocusChangeListener {
    private val backgroundFactory = ViewBackgroundFactory()
    private val viewBackground = backgroundFactory.createBackground(viewBackgroundType, background)
    private val drawableFactory = FocusDrawableFactory(resources, viewBackground)
    private var focusOverride = false

    /**
     * Stores the error flag and re-applies the background for the view's current focus.
     * @param view The view whose background should be updated.
     * @param focusOverride If true, views that support it show the error background.
     */
    fun updateFocus(view: View, focusOverride: Boolean) {
        // The flag is stored before the background is re-applied, so the error state also holds
        // for later focus changes.
        this.focusOverride = focusOverride
        onFocusChange(view, view.hasFocus())
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val res = view.context.resources
        val isKeyboardHidden = KeyboardUtils.isHardKeyboardHidden(res)

        // While a hard keyboard is not hidden, the background changes only if viewBackgroundType
        // is a DefaultBackgroundProvider.
        if (viewBackgroundType is DefaultBackgroundProvider || isKeyboardHidden) {
            view.background = drawableFactory.createDrawable(isKeyboardHidden, hasFocus, focusOverride)
        }

        // Fires on every focus change, even when the background is left as it is.
        focusCallback?.invoke(hasFocus)
    }
}
