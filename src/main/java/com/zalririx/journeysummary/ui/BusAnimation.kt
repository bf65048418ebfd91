/*
 * Slides a bus image in from the left edge of this inflated ConstraintLayout. Every layout pass
 * moves the image fully off-screen and restarts a decelerating animation of its translationX back
 * to zero; the one stored animator is cancelled on the next pass, by stopAnimation or on window
 * detach.
 */
package com.zalririx.journeysummary.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalririx.journeysummary.R

class BusAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val busImage: ImageView
    /**
     * Running animation, kept so later layout passes, stopAnimation and detach can cancel it.
     */
    private var animator: ValueAnimator? = null
    private val interpolator = DecelerateInterpolator()

    init {
        val view = inflate(context, R.layout.bus_animation_layout, this)
        busImage = view.findViewById(R.id.imageview_bus)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Shifts the image left by its own left position plus width so it starts fully off the left
        // edge, e.g. left=100, width=50 gives -150.
        val startX = -busImage.left.toFloat() - busImage.width
        // Zero leaves the image at its laid-out position at the end.
        val endX = 0F
        timber.log.Timber.d("onLayout() x: ${busImage.x}, width: ${busImage.width}, startX: $startX, endX: $endX")

        busImage.translationX = startX
        // Cancelling first keeps two animators from writing translationX at once, since onLayout
        // can run many times.
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(startX, endX)
        anim.duration = 5000
        anim.interpolator = interpolator
        anim.addUpdateListener {
            busImage.translationX = (it.animatedValue as Float)
            invalidate()
        }
        anim.start()
        animator = anim
    }

    fun stopAnimation() {
        timber.log.Timber.d("stopAnimation()")
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    companion object
}
