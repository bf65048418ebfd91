/*
 * Forces this frame's height while it is measured. resolveHeight picks a size from the
 * grandparent's last measured dimensions, or falls back to the incoming spec values. onMeasure
 * then turns that size into an exact height spec and passes it to FrameLayout.
 */
package com.zalririx.androidkit.signup.welcome

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A layout container that sizes itself to the height (portrait) or width (landscape)
 * of its grandparent view.
 */
class FullScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * In landscape the grandparent's width becomes the height, so a grandparent measured at
     * 1920x1080 gives a height of 1920.
     */
    private fun resolveHeight(heightMeasureSpec: Int, widthMeasureSpec: Int): Int {
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((parent.parent as? ViewGroup)?.let {
                it.measuredHeight
            } ?: heightMeasureSpec)
        } else {
            (parent.parent as? ViewGroup)?.measuredWidth
                ?: widthMeasureSpec
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dynamicHeight = resolveHeight(heightMeasureSpec, widthMeasureSpec)
        // A zero result, as when the grandparent has not been measured yet, leaves the height
        // unconstrained instead of forcing a zero-height frame.
        val mode = if (dynamicHeight > 0) MeasureSpec.EXACTLY else MeasureSpec.UNSPECIFIED
        val newHeightSpec = MeasureSpec.makeMeasureSpec(dynamicHeight, mode)
        val newWidthSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY)

        super.onMeasure(newWidthSpec, newHeightSpec)
    }
}
