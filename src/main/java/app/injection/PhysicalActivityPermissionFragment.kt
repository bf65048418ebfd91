/*
 * Inflates the physical activity permission screen, binds the host activity as its view model and
 * applies window insets to the top section. It then sets accessibility label relationships across
 * the header, action button, title and subtitle. Each delegate calls super first and then changes
 * only the labelFor target, so the rest of the default node info is kept.
 */
package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.ui.binding.ActivityPermissionRequestBinding
import app.ui.ext.applyWindowInsets

class PhysicalActivityPermissionFragment : BaseHiltFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false leaves attaching the returned root to container to the fragment manager.
        val binding = ActivityPermissionRequestBinding.inflate(inflater, container, false)
        // The host activity must implement FragmentInjector, or this cast throws
        // when the view is created.
        binding.viewModel = activity as FragmentInjector
        binding.topSection.applyWindowInsets()

        // Clears labelFor on the subtitle node, which ends the chain set below.
        ViewCompat.setAccessibilityDelegate(binding.subtitleText, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setLabelFor(null)
            }
        })

        // Each delegate from here makes its view the label for the next one. The title labels the
        // subtitle, the action button labels the title, and the header labels the action button.
        ViewCompat.setAccessibilityDelegate(binding.titleText, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setLabelFor(binding.subtitleText)
            }
        })

        ViewCompat.setAccessibilityDelegate(binding.actionButton, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setLabelFor(binding.titleText)
            }
        })

        ViewCompat.setAccessibilityDelegate(binding.headerView, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setLabelFor(binding.actionButton)
            }
        })

        // Marks the header as a heading, so screen readers can jump to it by heading.
        ViewCompat.setAccessibilityHeading(binding.headerView, true)

        return binding.root
    }

}
