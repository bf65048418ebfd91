/*
 * On API 29 and newer, sets up the activity window for edge-to-edge drawing and installs an insets
 * listener on the content view; below API 29 nothing is changed. The listener, applyWindowInsets,
 * turns the top system-bar inset into a top margin on the view. It then hands on system-bar insets
 * whose bottom is the keyboard height while the keyboard shows. The window setup and the listener
 * share only the activity and view passed in.
 */
package app.ui

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import timber.log.Timber

class EdgeToEdgeSetup {

    fun setupEdgeToEdge(activity: Activity, contentView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Landscape yields true, so the window keeps fitting system windows and only portrait
            // draws behind the bars.
            val isImmersive = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

            WindowCompat.setDecorFitsSystemWindows(activity.window, isImmersive)
            activity.window.navigationBarColor = Color.TRANSPARENT
            activity.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

            // The listener replaces any insets listener already set on contentView and fires on
            // each new insets dispatch.
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, windowInsets ->
                applyWindowInsets(activity, view, windowInsets)
            }
        }
    }

    /**
     * Example: system bars (0, 63, 0, 48) with a visible 800px keyboard give a 63px top margin and
     * returned insets (0, 0, 0, 800). The returned insets hold only the systemBars type, so
     * descendants see no separate IME or other inset types.
     */
    private fun applyWindowInsets(activity: Activity, view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        val isKeyboardDisplayed = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        val bottomPadding = if (isKeyboardDisplayed) imeInsets.bottom else systemBarInsets.bottom

        val debugInfoBody =
            """
                Activity: ${activity.javaClass.simpleName} 
                Insets: $systemBarInsets
                imeInsets: $imeInsets
                imeVisible: $isKeyboardDisplayed
                """.trimIndent()

        Timber.d(debugInfoBody)

        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = systemBarInsets.top
            // Reassigning the params requests a new layout so the changed margin takes effect.
            view.layoutParams = this
        }

        // Top is zeroed because the margin above already accounts for it.
        return WindowInsetsCompat.Builder()
            .setInsets(
                WindowInsetsCompat.Type.systemBars(),
                Insets.of(systemBarInsets.left, 0, systemBarInsets.right, bottomPadding)
            )
            .build()
    }
}
