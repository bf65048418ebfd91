/*
 * Makes its host view report the Button class name in its accessibility node, so accessibility
 * services treat the host as a button.
 */
package com.zalririx.androidkit.travel

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * An extended [AccessibilityDelegateCompat] setting an android button class name
 */
class ButtonAccessibilityDelegate internal constructor() : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Set after the super call so it overwrites the class name that the default fill put
        // there.
        info.className = Button::class.java.name
    }
}
