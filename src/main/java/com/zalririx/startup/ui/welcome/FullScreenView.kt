package com.zalririx.startup.ui.welcome

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class FullScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Check the orientation of the device
        val orientation = resources.configuration.orientation
        var height = heightMeasureSpec
        // The grandparent's measured size comes from its previous measure pass and is 0 before its
        // first one.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait mode, set the height to the grandparent's height
            height = (parent.parent as? ViewGroup)?.measuredHeight ?: heightMeasureSpec
        } else {
            // In landscape mode, set the height to match the width of the grandparent
            height = (parent.parent as? ViewGroup)?.measuredWidth ?: widthMeasureSpec
        }
        // A size of 0 gives UNSPECIFIED, so the child can take its natural height instead of
        // collapsing to nothing.
        val mode = if (height > 0) MeasureSpec.EXACTLY else MeasureSpec.UNSPECIFIED

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, mode)
        )
    }
}
