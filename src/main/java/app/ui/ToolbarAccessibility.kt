/*
 * Sets the screen-reader reading order and heading role for a toolbar's title, navigate-up button
 * and menu action views, then gives image buttons a focus background. configure finds the up
 * button and the title among the toolbar's children. Accessibility delegates are attached only
 * when a title with non-empty text exists. Each delegate sets its order when the node info is
 * built, chaining from the title through the menu items.
 */
package app.ui

import android.content.res.Resources
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import com.zalririx.common.R as CommonResources
import ui.focus2.BackgroundType
import ui.focus2.FocusBackgroundListener

internal class ToolbarAccessibility {

    fun configure(resources: Resources, toolbar: Toolbar, menuItems: Sequence<MenuItem>?) {
        // Lets the toolbar's children take keyboard focus on touchscreen devices.
        toolbar.touchscreenBlocksFocus = false

        // The up button is found by its drawable being the toolbar's navigationIcon object.
        val navigateUpView = toolbar.children.firstOrNull { it is ImageButton && it.drawable == toolbar.navigationIcon }
        val titleView = toolbar.children.firstOrNull { it is AppCompatTextView && it.text.isNotEmpty() }

        // Without a title there is no anchor for the order, so all delegates are skipped.
        if (titleView != null) {
            applyMenuItemDescriptions(menuItems, titleView)
            setNavigateUpDelegate(navigateUpView, menuItems, titleView)
            setHeadingDelegate(titleView)
        }

        // Set a focus background on toolbar items that have no focus listener yet
        toolbar.children
            .filter { hasNoFocusListener(it) }
            .forEach {
                when (it) {
                    is AppCompatImageButton -> {
                        // The button's current background is handed to the listener.
                        val background = it.background
                        it.setOnFocusChangeListener(
                            FocusBackgroundListener(
                                resources,
                                background,
                                BackgroundType.CircleType
                            )
                        )
                    }
                }
            }

    }

    private fun applyMenuItemDescriptions(menuItems: Sequence<MenuItem>?, titleView: View) {
        if (menuItems != null) {
            // The index counts only items that have an action view, so items without one shift the
            // numbering.
            menuItems.filter(::hasActionView).forEachIndexed { index, menuItem ->
                ViewCompat.setAccessibilityDelegate(
                    menuItem.actionView!!,
                    MenuTraversalDelegate(index, menuItems, titleView)
                )
            }
        }
    }

    private fun hasActionView(it: MenuItem) = it.actionView != null

    private fun setNavigateUpDelegate(
        navigateUpView: View?,
        menuItems: Sequence<MenuItem>?,
        titleView: View
    ) {
        navigateUpView?.let {
            ViewCompat.setAccessibilityDelegate(it, NavigateUpDelegate(menuItems, titleView))
        }
    }

    private fun setHeadingDelegate(titleView: View) {
        ViewCompat.setAccessibilityDelegate(titleView, HeadingDelegate())
    }

    private fun hasNoFocusListener(item: View) = item.onFocusChangeListener == null

    private class MenuTraversalDelegate(
        private val index: Int,
        private val menuItems: Sequence<MenuItem>,
        private val titleView: View
    ) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Index 0 and the count-th index point to the title; otherwise the item at index - 1
            // is used, e.g. with 3 items, index 2 uses the item at index 1.
            val viewForAccessibility = when (index) {
                0,
                menuItems.count()
                -> titleView
                else ->
                    menuItems
                        .elementAtOrNull(index - 1)
                        ?.actionView
                        ?: titleView
            }

            info.setTraversalAfter(viewForAccessibility)
        }
    }

    private class NavigateUpDelegate(
        private val menuItems: Sequence<MenuItem>?,
        private val titleView: View,
    ) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The up button is read after the first menu item's action view, or after the title if
            // that item has none or there are no items.
            val viewForAccessibility = menuItems?.firstOrNull()?.actionView ?: titleView
            info.setTraversalAfter(viewForAccessibility)
            // Its content description comes from a string resource rather than from the toolbar.
            info.setContentDescription(host.context.getString(CommonResources.string.AccessibilityToolbarNavigateUp))
        }
    }

    private class HeadingDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Clears any traversal-after link, so the title carries no ordering link of its own
            // and is marked as a heading.
            info.setTraversalAfter(null)
            info.setHeading(true)
        }
    }
}
