/*
 * Slides an inflated bus image in from the left edge to its laid-out position over five seconds on
 * a decelerating curve. Each layout pass cancels any running animator and restarts from
 * off-screen, so the animation replays whenever the view is laid out again. Detaching from the
 * window cancels the current animator.
 */
package com.zalririx.androidkit.custom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalririx.androidkit.R
import timber.log.Timber

class BusAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val busImage: ImageView =
        View.inflate(context, R.layout.bus_animation_layout, this)
            .findViewById<ImageView>(R.id.imageview_bus)!!

    private var animator: ValueAnimator? = null
    private val interpolator = DecelerateInterpolator()

    fun stopAnimation2() {
        Timber.d("stopAnimation()")
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        stopAnimation2()
        super.onDetachedFromWindow()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        val xPosition = busImage.left.toFloat()
        val imageWidth = busImage.width

        // Shifts the image left by its own left offset plus its width, so its right edge sits at
        // x=0; e.g. left 40 and width 100 give -140.
        val startXPosition = -xPosition - imageWidth
        val endXPosition = 0f

        Timber.d("onLayout() x: $xPosition, width: $imageWidth, startX: $startXPosition, endX: $endXPosition")

        // Start the bus off screen
        busImage.translationX = startXPosition
        // Cancelling before replacing keeps two animators from writing translationX at the same
        // time.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(startXPosition, endXPosition).apply {
            duration = 5000
            interpolator = this@BusAnimation.interpolator
            // Each frame copies the animated value into the image's translationX.
            addUpdateListener { updateBusTranslation(this) }
            start()
        }
    }

    private fun ValueAnimator.updateBusTranslation(animator: ValueAnimator) {
        busImage.translationX = animator.animatedValue as Float
        invalidate()
    }

    companion object
}
