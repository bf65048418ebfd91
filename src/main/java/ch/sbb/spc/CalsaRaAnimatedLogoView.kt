package ch.sbb.spc

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import kotlin.math.min
import kotlin.random.Random

/**
 * This view shows the CalsaRa logo as a grid of white crosses.
 * While attached to a window, one randomly chosen cross after another is expanded and reduced again.
 */
class CalsaRaAnimatedLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    /**
     * The logo is made up of a grid of 15 x 9 tiles.
     */
    private val widthCount = 15
    /**
     * All crossCoordinates must stay within this grid: x from 0 to 14 and y from 0 to 8. Otherwise
     * a cross is drawn outside the centered logo area.
     */
    private val heightCount = 9

    /**
     * The total animation time in one direction (expand or reduce) in milliseconds.
     */
    private val animationDuration = 500L

    /**
     * The tiles with the coordinates that are crosses and not a gap.
     * Offsets are relative to top left corner with (0, 0).
     */
    private val crossCoordinates = arrayOf(
        arrayOf(5, 1), arrayOf(6, 1), arrayOf(7, 1), arrayOf(8, 1),
        arrayOf(1, 5), arrayOf(0, 7), arrayOf(1, 7), arrayOf(1, 6),
        arrayOf(2, 6), arrayOf(2, 5), arrayOf(2, 4), arrayOf(3, 8),
        arrayOf(4, 8), arrayOf(5, 8), arrayOf(6, 8), arrayOf(3, 7),
        arrayOf(4, 7), arrayOf(5, 7), arrayOf(6, 7), arrayOf(8, 7),
        arrayOf(3, 6), arrayOf(4, 6), arrayOf(5, 6), arrayOf(6, 6),
        arrayOf(7, 6), arrayOf(8, 6), arrayOf(3, 5), arrayOf(4, 5),
        arrayOf(5, 5), arrayOf(6, 5), arrayOf(7, 5), arrayOf(8, 5),
        arrayOf(3, 4), arrayOf(4, 4), arrayOf(5, 4), arrayOf(6, 4),
        arrayOf(7, 4), arrayOf(8, 4), arrayOf(3, 3), arrayOf(4, 3),
        arrayOf(5, 3), arrayOf(6, 3), arrayOf(7, 3), arrayOf(8, 3),
        arrayOf(3, 2), arrayOf(4, 2), arrayOf(5, 2), arrayOf(6, 2),
        arrayOf(7, 2), arrayOf(8, 2), arrayOf(11, 2), arrayOf(11, 3),
        arrayOf(12, 6), arrayOf(13, 5), arrayOf(14, 5), arrayOf(14, 4),
        arrayOf(12, 5), arrayOf(12, 4), arrayOf(11, 6), arrayOf(11, 5),
        arrayOf(10, 1), arrayOf(9, 1), arrayOf(8, 0), arrayOf(10, 2),
        arrayOf(10, 3), arrayOf(13, 7), arrayOf(10, 7), arrayOf(10, 6),
        arrayOf(10, 5), arrayOf(11, 4), arrayOf(10, 4), arrayOf(9, 2),
        arrayOf(9, 3), arrayOf(9, 7), arrayOf(9, 8), arrayOf(9, 6),
        arrayOf(9, 5), arrayOf(9, 4)
    )

    /**
     * The pixel size of a tile.
     */
    private var tileSize: Int = 0

    /**
     * The pixel size of a cross.
     */
    private var crossSize: Float = 0f

    private var crossPaint: Paint
    private val displayMetrics = DisplayMetrics()

    /**
     * The index of the cross in the [crossCoordinates] array that is currently scaled by the [animationValue].
     */
    private var animationIndex = -1

    /**
     * The scaling factor for the animation depending on the screen density.
     */
    private var scalingFactor: Int

    /**
     * The current progress of the animation.
     * Ranges between 1 and [scalingFactor] depending on the size reduction or expansion.
     */
    private var animationValue = 1f

    /**
     * The animator that controls the expansion and reduction of the animated cross.
     */
    private var valueAnimator: ValueAnimator? = null

    /**
     * Indicates if an animation has been canceled (if the view has been removed from the window)
     */
    private var animationCanceled = false

    /**
     * x offset into the logo view with which the centering logic can be included
     */
    private var xOffset: Int = 0

    /**
     * y offset into the logo view with which the centering logic can be included
     */
    private var yOffset: Int = 0

    init {
        crossPaint = Paint()
        crossPaint.style = Paint.Style.FILL
        crossPaint.color = Color.WHITE
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The display metrics are read once at construction. At 400 dpi and above, a cross is a
        // quarter of a tile, and below that it is a half.
        wm.defaultDisplay.getMetrics(displayMetrics)
        // lower density screens use a smaller scaling factor
        scalingFactor =
            if (displayMetrics.densityDpi < 400) 2 else 4
    }

    /**
     * draws two crossing rectangles for a cross shaped tile
     */
    private fun drawCross(
        canvas: Canvas?,
        drawOffsetLeft: Float,
        drawOffsetTop: Float,
        crossWidth: Float,
        crossHeight: Float
    ) {
        // The horizontal bar spans the full width and the vertical bar the full height. Each bar
        // is a quarter of the cross thick, from center -1/8 to center +1/8.
        canvas?.drawRect(
            drawOffsetLeft,
            drawOffsetTop + crossHeight / 2 - crossHeight / 8,
            drawOffsetLeft + crossWidth,
            drawOffsetTop + crossHeight / 2 + crossWidth / 8,
            crossPaint
        )
        canvas?.drawRect(
            drawOffsetLeft + crossWidth / 2 - crossWidth / 8,
            drawOffsetTop,
            drawOffsetLeft + crossWidth / 2 + crossWidth / 8,
            drawOffsetTop + crossHeight,
            crossPaint
        )
    }

    /**
     * start the animation for this view
     */
    private fun startAnimation() {
        // The index may repeat the previous cross, since nothing excludes it.
        animationIndex = Random.nextInt(crossCoordinates.size)
        // The animation runs from 1 to scalingFactor. Because crossSize is tileSize /
        // scalingFactor, the animated cross grows to exactly one tile at its peak. For example, a
        // tile of 40 px with factor 4 gives a 10 px cross that grows to 40 px.
        valueAnimator = ValueAnimator.ofFloat(1f, scalingFactor.toFloat())
        valueAnimator?.duration = animationDuration
        valueAnimator?.addUpdateListener(this)
        // after the expansion ends, reduce the cross again and then restart the animation with another cross
        valueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Compare with the current animator so that only the live expansion chains into a
                // reduction. ValueAnimator reports onAnimationCancel before onAnimationEnd, so a
                // cancel sets the flag in time to stop the chain here.
                if (valueAnimator == animation && !animationCanceled) {
                    valueAnimator = ValueAnimator.ofFloat(scalingFactor.toFloat(), 1f)
                    valueAnimator?.duration = animationDuration
                    valueAnimator?.addUpdateListener(this@CalsaRaAnimatedLogoView)
                    valueAnimator?.addListener(object : Animator.AnimatorListener {

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The same guard ends the loop. A reduction that was cancelled on
                            // detach never calls startAnimation again.
                            if (valueAnimator == animation && !animationCanceled) {
                                startAnimation()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            animationCanceled = true
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    })
                    valueAnimator?.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                animationCanceled = true
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        // Reset the flag before starting, so that a view attached again after a cancel resumes the
        // loop. Without this reset, every later end callback would stop the chain.
        animationCanceled = false
        valueAnimator?.start()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // This cast holds because every animator here is built with ofFloat.
        animationValue = animation.animatedValue as Float
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // start animation if the view is shown
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancel the animation
        valueAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // draw the crosses at their coordinate positions
        val centerTileOffset = tileSize / 2
        crossCoordinates.forEachIndexed { index, coordinate ->
            val drawOffsetLeft = xOffset + coordinate[0] * tileSize
            val drawOffsetTop = yOffset + coordinate[1] * tileSize
            // animationIndex is -1 until the view is attached, so before that no cross matches and
            // all are drawn static.
            if (index == animationIndex) {
                // handle the animation for the current cross to animate the expansion and reduction
                val crossWidth = crossSize * animationValue
                drawCross(
                    canvas,
                    drawOffsetLeft + centerTileOffset - crossWidth / 2,
                    drawOffsetTop + centerTileOffset - crossWidth / 2,
                    crossWidth,
                    crossWidth
                )
            } else {
                // draw a static cross for every other cross
                drawCross(
                    canvas,
                    drawOffsetLeft + centerTileOffset - crossSize / 2,
                    drawOffsetTop + centerTileOffset - crossSize / 2,
                    crossSize,
                    crossSize
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // calculate the tile size that fits into the width and the height
        val tileWidth = w / widthCount
        val tileHeight = h / heightCount
        // use the smaller measure so the logo fits, and center it along the other axis
        if (tileWidth > tileHeight) {
            tileSize = tileHeight
            yOffset = 0
            // Integer division floors the leftover space, so any odd remainder pixel ends up on
            // the right or bottom side.
            xOffset = ((w - tileSize * widthCount) / 2F).toInt()
        } else {
            tileSize = tileWidth
            yOffset = ((h - tileSize * heightCount) / 2F).toInt()
            xOffset = 0
        }
        // This gives the same value the branch above chose. The branch is still needed because it
        // sets the centering offsets. For example, with w=300 and h=90, tileWidth=20 and
        // tileHeight=10, so tileSize=10 and xOffset=(300-150)/2=75.
        tileSize = min(tileWidth, tileHeight)
        // calculate the size of a single cross
        crossSize = tileSize.toFloat() / scalingFactor

        invalidate()
    }
}
