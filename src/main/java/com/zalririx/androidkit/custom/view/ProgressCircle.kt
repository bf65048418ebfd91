/*
 * Draws a spinning progress indicator: a colored arc turning over a translucent full-circle track,
 * with an optional icon centered inside. The constructor reads styled attributes and copies color
 * and thickness into two paints, and onMeasure and onSizeChanged keep the view square and
 * recompute the arc and icon bounds. startAnimation chains animSteps segments of ValueAnimators
 * into one AnimatorSet, and their callbacks write sweepAngle, startOffset and currentAngle for
 * onDraw to read. Animation starts when the view is attached or made visible, and is torn down
 * when it is detached or hidden.
 */
package com.zalririx.androidkit.custom.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.zalririx.androidkit.R

class ProgressCircle : View {

    /**
     * Smallest sweep in degrees: each step's first animator grows the arc from it, and its third
     * animator shrinks the arc back to it.
     */
    private val baseAngle = 15f
    // Once the rotation angle passes this value the whole sequence is restarted
    private val angleLimit = 620
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcBounds = RectF()

    private var icon: Drawable? = null
    private var strokeWidth = 0f
    private var color = 0
    private var animDuration = 0
    private var animSteps = 0
    /**
     * currentAngle, startOffset and sweepAngle hold the drawing state: animator callbacks write
     * them, and onDraw starts the arc at currentAngle plus startOffset and draws it sweepAngle
     * long.
     */
    private var currentAngle = 0f
    /**
     * Side of the square in pixels, padding included, set in onMeasure and onSizeChanged before
     * updateBounds reads it.
     */
    private var size = 0
    private var sweepAngle = 0f
    private var startOffset = 0f
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressCircle, defStyleAttr, 0)
        try {
            typedArray.apply {
                icon = getDrawable(R.styleable.ProgressCircle_progress_icon)
                strokeWidth = getDimensionPixelSize(
                    R.styleable.ProgressCircle_progress_thickness,
                    resources.getDimensionPixelSize(R.dimen.default_thickness)
                ).toFloat()
                color = getColor(R.styleable.ProgressCircle_progress_color, ContextCompat.getColor(context, R.color.primary))
                animDuration = getInteger(
                    R.styleable.ProgressCircle_progress_anim_duration,
                    resources.getInteger(R.integer.default_anim_duration)
                )

                // Step count and start angle come only from resources, so XML attributes cannot
                // change them.
                animSteps = resources.getInteger(R.integer.default_anim_step)
                currentAngle = resources.getInteger(R.integer.default_start_angle).toFloat()
            }
        } finally {
            typedArray.recycle()
        }
        // The paints copy color and strokeWidth by value, so this must run after the attributes
        // are read.
        configurePaints()
    }

    private fun configurePaints() {
        progressPaint.apply {
            color = this@ProgressCircle.color
            style = Paint.Style.STROKE
            strokeWidth = this@ProgressCircle.strokeWidth
            strokeCap = Paint.Cap.BUTT
        }

        trackPaint.apply {
            // Same RGB as the arc, with alpha 100 of 255, so the track has about 39% opacity.
            color = Color.argb(100, Color.red(this@ProgressCircle.color), Color.green(this@ProgressCircle.color), Color.blue(this@ProgressCircle.color))
            style = Paint.Style.STROKE
            strokeWidth = this@ProgressCircle.strokeWidth
            strokeCap = Paint.Cap.BUTT
        }
    }

    private fun resumeAnimation() {
        startAnimation()
    }

    private fun stopAnimation() {
        // Listeners are removed before cancel so cancelling triggers none of them: the set's and its steps' animators' (a
        // step's end listener restarts the sequence, which cancelled the set again while it cancelled its steps)
        animatorSet?.let {
            it.removeAllListeners()
            // The cast holds because startAnimation adds only per-step AnimatorSets to this set;
            // the listeners are stripped one level down, where RestartOnEndListener is attached.
            it.childAnimations.flatMap { step -> (step as AnimatorSet).childAnimations }.forEach { animator -> animator.removeAllListeners() }
            it.cancel()
        }
        animatorSet = null
    }

    /**
     * Insets the arc rectangle from the size square by padding and then by stroke width; for
     * example, size 200, padding 10 and stroke 8 give (18, 18, 182, 182).
     */
    private fun updateBounds() {
        with(arcBounds) {
            var left = paddingLeft.toFloat()
            var top = paddingTop.toFloat()
            var right = size - paddingLeft.toFloat()
            var bottom = size - paddingTop.toFloat()
            left += strokeWidth
            top += strokeWidth
            right -= strokeWidth
            bottom -= strokeWidth
            set(left, top, right, bottom)
        }
        // The icon covers the middle 48% of the square, for example pixels 52 to 148 for size 200.
        icon?.setBounds((size * 0.26).toInt(), (size * 0.26).toInt(), (size * 0.74).toInt(), (size * 0.74).toInt())
    }

    fun startAnimation() {
        currentAngle = resources.getInteger(R.integer.default_start_angle).toFloat()
        // Unlike stopAnimation, this keeps the listeners, so a cancelled running step still fires
        // its end listeners; currentAngle was reset above, so RestartOnEndListener compares the
        // start angle with angleLimit.
        animatorSet?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        sweepAngle = baseAngle
        animatorSet = AnimatorSet()
        var last: AnimatorSet? = null
        // Each step grows the arc, then rotates it while shrinking; steps are chained one after another
        for (i in 0 until animSteps) {
            val globalIndex = i.toFloat()
            // With animSteps 4, base is 270, top and sweepTop are 285, and bottom is -90, 180, 450
            // and 720 for steps 0 to 3, so each step starts rotating where the previous one
            // stopped.
            val base = (animSteps - 1) * 360f / animSteps
            val top = base + baseAngle
            val bottom = -90f + ((top - baseAngle) * globalIndex)

            val sweepBase = base + baseAngle
            val sweepTop = sweepBase

            val first = ValueAnimator.ofFloat(baseAngle, top)
            // Integer division: each animator lasts animDuration / animSteps / 2 ms, for example
            // 2000 / 4 / 2 = 250. With animSteps 0 the loop never runs, so no division by zero
            // occurs.
            first.duration = (animDuration / animSteps / 2).toLong()
            first.interpolator = DecelerateInterpolator(1f)
            first.addUpdateListener { animation -> updateSweep(this@ProgressCircle, animation) }
            first.addListener(CancelSweepOnEndListener(first))

            // The offset advances 720 / animSteps degrees per step, half while the arc grows and
            // half while it shrinks; with 4 steps, step 1 moves it from 180 to 270 and then from
            // 270 to 360.
            val second = ValueAnimator.ofFloat(720f * globalIndex / animSteps, 720f * (globalIndex + 0.5f) / animSteps)
            second.duration = (animDuration / animSteps / 2).toLong()
            second.interpolator = LinearInterpolator()
            second.addUpdateListener { animation -> updateStartOffset(this@ProgressCircle, animation) }
            second.addListener(CancelOffsetOnEndListener(second))

            // currentAngle rotates by base degrees from bottom, and updateSweepAndRotation shrinks
            // the sweep by the same amount, from sweepTop back to baseAngle.
            val third = ValueAnimator.ofFloat(bottom, bottom + sweepTop - baseAngle)
            third.duration = (animDuration / animSteps / 2).toLong()
            third.interpolator = DecelerateInterpolator(1f)
            third.addUpdateListener { animation -> updateSweepAndRotation(this@ProgressCircle, sweepTop, bottom, animation) }
            third.addListener(RestartOnEndListener(third, this@ProgressCircle))

            val forth = ValueAnimator.ofFloat(720f * (globalIndex + 0.5f) / animSteps, 720f * (globalIndex + 1) / animSteps)
            forth.duration = (animDuration / animSteps / 2).toLong()
            forth.interpolator = LinearInterpolator()
            forth.addUpdateListener { animation -> updateStartOffsetLoop(this@ProgressCircle, animation) }
            forth.addListener(CancelOffsetLoopOnEndListener(forth))

            val animatorSetSegment = AnimatorSet()
            // Within a step, growth and the first offset half run together; the rotation and the
            // second offset half start when second ends, which is when first also ends because
            // both have the same duration.
            animatorSetSegment.play(first).with(second)
            animatorSetSegment.play(third).with(forth).after(second)

            val builder = animatorSet?.play(animatorSetSegment)
            // Each step after the first is scheduled after the previous one, so the steps play
            // strictly in sequence.
            if (last != null) {
                builder?.after(last)
            }
            last = animatorSetSegment
        }
        animatorSet?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc starts at the rotation plus the offset; the track circle is drawn after the arc,
        // on top of it, with a radius of half the arc rectangle's width.
        canvas.drawArc(arcBounds, currentAngle + startOffset, sweepAngle, false, progressPaint)
        canvas.drawCircle((size / 2).toFloat(), (size / 2).toFloat(), arcBounds.width() / 2, trackPaint)
        icon?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val paddingW = paddingLeft + paddingRight
        val paddingH = paddingTop + paddingBottom
        val measuredW = measuredWidth - paddingW
        val measuredH = measuredHeight - paddingH
        // The view stays square on the smaller content side. For example, 300x200 with 10 padding
        // on each side gives content 180, a measured size of 200x200 and size 200.
        val contentSize = if (measuredW >= measuredH) measuredH else measuredW

        setMeasuredDimension(contentSize + paddingW, contentSize + paddingH)
        size = if (measuredWidth >= measuredHeight) measuredHeight else measuredWidth
        updateBounds()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Here w and h include padding, as does the size stored in onMeasure.
        size = if (w >= h) h else w
        updateBounds()
    }

    override fun setVisibility(visibility: Int) {
        val oldVisibility = getVisibility()
        super.setVisibility(visibility)
        // super runs before the check, so an unchanged visibility is still applied but never
        // restarts or stops the animation.
        if (visibility == oldVisibility) {
            return
        }

        when (visibility) {
            View.VISIBLE -> startAnimation()
            View.INVISIBLE, View.GONE -> stopAnimation()
        }
    }

    /**
     * Each end listener strips its animator's listeners before cancel(), so that cancel cannot
     * call back into them.
     */
    private class CancelSweepOnEndListener(private val animator: ValueAnimator) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animator.removeAllListeners()
            animator.cancel()
        }
    }

    private class RestartOnEndListener(private val animator: ValueAnimator, private val circle: ProgressCircle) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animator.removeAllListeners()
            animator.cancel()

            // With animSteps 4, this first holds when step 2's rotation ends at 720, so the
            // sequence restarts before step 3 plays.
            if (circle.currentAngle > circle.angleLimit) {
                circle.startAnimation()
            }
        }
    }

    private class CancelOffsetOnEndListener(private val animator: ValueAnimator) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animator.removeAllListeners()
            animator.cancel()
        }
    }

    private class CancelOffsetLoopOnEndListener(private val animator: ValueAnimator) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animator.removeAllListeners()
            animator.cancel()
        }
    }

    companion object {
        private fun updateSweep(circle: ProgressCircle, animation: ValueAnimator) {
            circle.sweepAngle = (animation.animatedValue as Float)
            circle.invalidate()
        }

        /**
         * Neither offset updater invalidates; the new offset reaches the screen through the
         * invalidate of the animator running alongside it, first or third.
         */
        private fun updateStartOffset(circle: ProgressCircle, animation: ValueAnimator) {
            circle.startOffset = (animation.animatedValue as Float)
        }

        private fun updateStartOffsetLoop(circle: ProgressCircle, animation: ValueAnimator) {
            circle.startOffset = (animation.animatedValue as Float)
        }

        private fun updateSweepAndRotation(circle: ProgressCircle, sweepTop: Float, bottom: Float, animation: ValueAnimator) {
            circle.currentAngle = (animation.animatedValue as Float)
            // The sweep is sweepTop minus the rotation so far; for example, sweepTop 285, bottom
            // 180 and currentAngle 315 give 150.
            circle.sweepAngle = sweepTop - circle.currentAngle + bottom
            circle.invalidate()
        }
    }
}
