/*
 * Exposes a JourneyToggle's thumbPosition through get/set methods that @Keep protects from removal
 * or renaming by code shrinking.
 */
package com.zalririx.androidkit.custom

import androidx.annotation.Keep

class JourneyToggleThumbPositionProxyAnimator(private val view: JourneyToggle) {

    @Keep
    fun setThumbPosition(value: Float) {
        view.thumbPosition = value
    }

    @Keep
    fun getThumbPosition(): Float {
        return view.thumbPosition
    }
}
