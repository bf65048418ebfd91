/*
 * Reports to a callback whether accessibility and touch exploration are both on. start registers
 * both system listeners and reports the current state at once. stop removes them, so the two calls
 * should be paired to avoid leaving listeners registered.
 */
package ui.focus2

import android.content.Context
import android.view.accessibility.AccessibilityManager

class TouchExplorationObserver(context: Context, private val action: (enabled: Boolean) -> Unit) {
    private val accessibilityManager: AccessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * These listeners are kept in fields so stop removes the very instances that start registered.
     */
    private val accessibilityListener = AccessibilityManager.AccessibilityStateChangeListener(::onAccessibilityStateChanged)
    private val touchListener = AccessibilityManager.TouchExplorationStateChangeListener(::onTouchExplorationChanged)

    private fun onAccessibilityStateChanged(enabled: Boolean) {
        // Both callbacks recheck touch exploration, so turning accessibility on alone reports
        // false.
        action(enabled && accessibilityManager.isTouchExplorationEnabled)
    }

    private fun onTouchExplorationChanged(enabled: Boolean) {
        action(enabled && accessibilityManager.isTouchExplorationEnabled)
    }

    fun start() {
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityListener)
        accessibilityManager.addTouchExplorationStateChangeListener(touchListener)

        action(accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled)
    }

    fun stop() {
        accessibilityManager.removeAccessibilityStateChangeListener(accessibilityListener)
        accessibilityManager.removeTouchExplorationStateChangeListener(touchListener)
    }
}
