/*
 * Gives sections of the journey details screen focus-dependent backgrounds and makes three footer
 * views report themselves to accessibility services as buttons. bindFocus is the entry point: it
 * replaces onFocusChangeListener on each fixed section, and for the footer it also calls
 * setupButtonRoles. Each FocusBackgroundListener is built from the view's background at call time,
 * so backgrounds must be in place before bindFocus runs. Calling it again replaces the earlier
 * listeners and delegates.
 */
package app.history3

import android.content.res.Resources
import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.ui.binding.JourneyDetailsBinding
import app.ui.binding.JourneyFeedbackBinding
import ui.focus2.BackgroundType
import ui.focus2.FocusBackgroundListener

/**
 * Applies custom logic for focus tracking on different items on the screen.
 *
 * @param resources used to define drawables for backgrounds
 */
internal class ListItemFocusBinder(private val resources: Resources) {

    /**
     * The method is creating [FocusBackgroundListener] for every focusable item and adds it
     * as focus listener.
     *
     * @param binding the binder for the view
     */
    fun bindFocus(binding: JourneyDetailsBinding) {

        with(binding.body.emptyState.root) {
            // Inside with(view) the unqualified resources is the view's own getResources(), not
            // the constructor's field.
            onFocusChangeListener = FocusBackgroundListener(resources, background)
        }

        with(binding.body.header.root) {
            onFocusChangeListener = FocusBackgroundListener(resources, background)
        }

        // The timeline uses the rounded-button background type, the header below the Mgm button
        // type, and the other sections the default type.
        with(binding.timeline.root) {
            onFocusChangeListener =
                FocusBackgroundListener(
                    this@ListItemFocusBinder.resources,
                    background,
                    BackgroundType.RoundedButtonType
                )
        }

        with(binding.header.root) {
            onFocusChangeListener =
                FocusBackgroundListener(
                    this@ListItemFocusBinder.resources,
                    background,
                    BackgroundType.MgmButtonType
                )
        }

        with(binding.price.root) {
            onFocusChangeListener =
                FocusBackgroundListener(this@ListItemFocusBinder.resources, background)
        }

        // footer is nullable on the binding; the non-null assertion throws when it is absent.
        binding.footer!!.apply {
            setupButtonRoles(this)
            buttonsLayout.onFocusChangeListener =
                FocusBackgroundListener(resources, buttonsLayout.background)
            commentLayout.onFocusChangeListener =
                FocusBackgroundListener(resources, commentLayout.background)
            footerText.onFocusChangeListener =
                FocusBackgroundListener(resources, footerText.background)
        }
    }

    /**
     * Replaces the accessibility delegate of each footer view; super runs first so the default
     * node info is kept before info is given the Button class name.
     */
    private fun setupButtonRoles(binding: JourneyFeedbackBinding) {
        // Each call replaces any delegate already set on that view; the three delegates are
        // identical.
        ViewCompat.setAccessibilityDelegate(
            binding.buttonsLayout,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // With the Button class name, accessibility services announce the layout as a
                    // button.
                    info.setClassName(Button::class.java.name)
                }
            }
        )
        ViewCompat.setAccessibilityDelegate(
            binding.commentLayout,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setClassName(Button::class.java.name)
                }
            }
        )

        ViewCompat.setAccessibilityDelegate(
            binding.footerText,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setClassName(Button::class.java.name)
                }
            }
        )
    }
}
