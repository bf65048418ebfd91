/*
 * Sets up accessibility for a row holding a title text and a toggle: the root view gets a focus
 * highlight, and the title gets a delegate so accessibility services can flip the toggle by
 * clicking the title. The delegate keeps the binding and checks the title's linksClickable flag
 * each time node info is built, so the click action only appears while links are clickable.
 */
package app.ui.itemlabel

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.ui.binding.LabelSubtitleToggleBinding
import app.ui.ext.setFocusHighlight

class ItemLabelAccessibility {
    fun setupAccessibility(binding: LabelSubtitleToggleBinding) {
        with(binding) {
            layoutRoot.setFocusHighlight()
            // Routes accessibility clicks on the title text to the toggle
            ViewCompat.setAccessibilityDelegate(
                titleText,
                LinkAccessibilityDelegate(binding)
            )
        }
    }

    private class LinkAccessibilityDelegate(private val binding: LabelSubtitleToggleBinding) :
        AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Expose a click action when the title text has clickable links.
            if (binding.titleText.linksClickable) {
                info.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK)
            }
        }

        override fun performAccessibilityAction(
            host: View,
            action: Int,
            args: Bundle?
        ): Boolean {
            if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                // Forward the click to the toggle.
                binding.toggle.performClick()
            }
            // A forwarded click still goes on to the default handler, and that handler's result is
            // returned rather than the toggle's.
            return super.performAccessibilityAction(host, action, args)
        }
    }
}
