/*
 * Draws one vertical column of filled circles spanning the view's padded height. Radius, gap and
 * colour default to 2dp, 2dp and black, and the DottedLine styleable attributes, read once in
 * init, can override them. onMeasure requests one dot diameter plus horizontal padding as width.
 * onDraw spreads the dots so the first touches the top padding and the last the bottom padding.
 */
package com.zalririx.androidkit.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zalririx.androidkit.R
import app.ui.ext.dpToPx

class VerticalDottedLine @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var dotRadius: Float = dpToPx(2f)
    private var dotGapSize: Float = dpToPx(2f)
    private val dotPaint = Paint()

    init {
        dotPaint.color = Color.BLACK

        // Attributes only apply when both attrs and a theme exist; the typed array is recycled
        // after reading.
        attrs?.let {
            context?.theme?.let {
                val a = it.obtainStyledAttributes(
                    attrs,
                    R.styleable.DottedLine,
                    defStyleAttr,
                    0
                )
                a?.let {
                    dotRadius = it.getDimension(
                        R.styleable.DottedLine_dotRadius,
                        dotRadius
                    )
                    dotGapSize = it.getDimension(
                        R.styleable.DottedLine_dotGapSize,
                        dotGapSize
                    )
                    dotPaint.color = it.getColor(R.styleable.DottedLine_dotColor, Color.BLACK)
                    it.recycle()
                }
            }
        }

        dotPaint.style = Paint.Style.FILL
        dotPaint.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun onDraw(canvas: Canvas) {
        // Count how many dots we can fit in the vertical space
        val usableHeight = (height - paddingTop - paddingBottom).toFloat()
        // Counts the dots that fit after the first one; e.g. 30px usable, radius 2 and gap 2 give
        // floor((30-4)/6)=4, so five dots are drawn.
        val numDots =
            Math.floor(((usableHeight - dotRadius * 2) / ((dotRadius * 2) + dotGapSize)).toDouble()).toInt()
        // Recalculate the optimal gap size to 'justify' the top and bottom dots evenly
        val rGapSize = if (numDots > 0) (usableHeight - (numDots + 1) * (dotRadius * 2)) / numDots else 0f
        // The inclusive range draws numDots+1 circles.
        for (i in 0..numDots) {
            canvas.drawCircle(
                paddingLeft + dotRadius,
                paddingTop + dotRadius + i * (dotRadius * 2 + rGapSize),
                dotRadius,
                dotPaint
            )
        }
    }

    /**
     * Width wraps exactly one dot; height only asks for padding and the suggested minimum, so in
     * practice the parent decides it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w: Int = View.resolveSize(
            (paddingLeft + paddingRight + dotRadius * 2).toInt(), widthMeasureSpec)
        val h: Int = View.resolveSize(
            (paddingTop + paddingBottom + suggestedMinimumHeight), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }
}
