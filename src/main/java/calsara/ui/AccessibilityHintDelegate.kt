/*
 * Swaps the hint of a TextInput host for screen reader users. While the view has accessibility
 * focus, each populated event sets the accessibility hint first, and once focus is cleared the
 * placeholder hint comes back. Hosts that are not a TextInput are only forwarded to the default
 * behaviour.
 */
package calsara.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.zalririx.common.ui.TextInput
import com.zalririx.pass.R

class AccessibilityHintDelegate : View.AccessibilityDelegate() {
    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        (host as? TextInput)?.apply {
            if (isAccessibilityFocused) {
                hint = context.resources.getString(
                    R.string.AccessibilityCalsaRaNumberInputHint
                )
            }
        }
        super.onPopulateAccessibilityEvent(host, event)
    }

    override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
        // Only the focus-cleared event restores the placeholder.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
            (host as? TextInput)?.apply {
                hint = context.getString(R.string.CalsaRaNumberPlaceholder)
            }
        }
        super.sendAccessibilityEventUnchecked(host, event)
    }
}
