/*
 * Custom view that draws a vertical column of filled dots. Dot radius, gap and colour come from
 * the DottedLine styled attributes, with the same default for both sizes and black as the default
 * colour. onMeasure makes the width one dot diameter plus horizontal padding. onDraw fits as many
 * whole dots as the padded height allows and stretches the gaps so the first dot touches the top
 * and the last touches the bottom.
 */
package com.zalririx.journeysummary.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zalririx.journeysummary.R
import wo.m_2

internal class VerticalDottedLine @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dotPaint = Paint()
    private var dotRadius: Float
    private var dotGapSize: Float

    init {
        val defaultSize = m_2.e(this, 2F)
        dotRadius = defaultSize
        dotGapSize = defaultSize
        dotPaint.color = Color.BLACK
        if (attrs != null && context?.theme != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DottedLine,
                defStyleAttr,
                0
            )
            if (attributes != null) {
                dotRadius =
                    attributes.getDimension(R.styleable.DottedLine_dotRadius, defaultSize)
                dotGapSize =
                    attributes.getDimension(R.styleable.DottedLine_dotGapSize, defaultSize)
                dotPaint.color = attributes.getColor(R.styleable.DottedLine_dotColor, Color.BLACK)
                // Every value is already read into fields, so the typed array can be recycled.
                attributes.recycle()
            }
        }
        dotPaint.style = Paint.Style.FILL
        dotPaint.flags = Paint.ANTI_ALIAS_FLAG
    }

    // Spreads the dots evenly over the available height.
    override fun onDraw(canvas: Canvas) {
        val verticalSpace = height - paddingTop - paddingBottom
        // The first dot takes its own diameter, and each further dot needs a gap plus a diameter.
        // Example: height 100, radius 2, gap 4 gives floor((100 - 4) / (4 + 4)) = 12. A height
        // below one diameter gives a negative count, and the loop then draws nothing.
        var dotCount = Math.floor(((verticalSpace - (
                2 * dotRadius)) / (
                dotGapSize + (
                        2 * dotRadius))).toDouble()
        ).toInt()
        // With the numbers above this is 100 - 13 * 4 = 48, so each of the 12 gaps becomes 4.
        val excessSpace = verticalSpace - (
                (
                        dotCount + 1) * (2 * dotRadius))
        // A count of zero leaves a single dot at the top and avoids dividing by zero.
        val dotSpace = if (dotCount > 0) excessSpace / dotCount else 0f

        // The range is inclusive, so 13 dots are drawn for a count of 12. The last centre sits at
        // 2 + 12 * 8 = 98, which puts its edge exactly at 100.
        for (dot in 0..dotCount) {
            canvas.drawCircle(
                paddingLeft.toFloat() + dotRadius,
                paddingTop.toFloat() + dotRadius + (
                        dot * ((
                                2 * dotRadius) + dotSpace)
                        ),
                dotRadius,
                dotPaint
            )
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val measuredWidth =
            (paddingLeft + paddingRight + (
                    2 * dotRadius)).toInt()
        // The height asks only for padding plus the suggested minimum; resolveSize lets an exact
        // or at-most spec from the parent decide the final height.
        val measuredHeight = paddingTop + paddingBottom + suggestedMinimumHeight

        setMeasuredDimension(
            resolveSize(measuredWidth, widthMeasureSpec),
            resolveSize(measuredHeight, heightMeasureSpec)
        )
    }
}
