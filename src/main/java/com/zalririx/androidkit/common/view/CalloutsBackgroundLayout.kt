/*
 * Draws a callout bubble behind the layout's children: a rounded rectangle with a small rounded
 * arrow that sticks up from the top edge or down from the bottom edge. Colors, corner radius,
 * arrow offset and direction are read from XML attributes in init. onSizeChanged turns the size,
 * the padding origin and those settings into corner rectangles, a clamped arrow position and the
 * arc rectangle for the arrow tip. onDraw rebuilds the path from those rectangles on every frame,
 * fills it with a shadowed paint and then strokes it.
 */
package com.zalririx.androidkit.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.zalririx.androidkit.R
import com.zalririx.androidkit.util.view.DensityUtils

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class CalloutsBackgroundLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    private var calloutsBackgroundColor = Color.BLUE
    private var strokeColor = Color.RED

    /**
     * Field initializers run before init, so both paints start with the default colors and
     * readAttributes has to copy the attribute colors onto them.
     */
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = calloutsBackgroundColor
        setShadowLayer(DensityUtils.dpToPx(this@CalloutsBackgroundLayout, 30f), 0.0f, 0.0f, 0x4c000000)
    }

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = strokeColor
        strokeWidth = 2f
    }

    private val path = Path()

    /**
     * Each corner rectangle is cornerRadius wide and high, so every corner arc actually has a
     * radius of half this value.
     */
    private var cornerRadius = DensityUtils.dpToPx(this, 30f)
    private val arrowSize = DensityUtils.dpToPx(this, 6f)
    private val arrowWidth = DensityUtils.dpToPx(this, 30f)
    /**
     * Offset of the arrow from the right end of the top-left corner; onSizeChanged clamps it to
     * the width that is free.
     */
    private var anchorPosition = DensityUtils.dpToPx(this, 90f)

    /**
     * cos 45°, about 0.7071; dividing by it multiplies by about 1.414.
     */
    private val diagonalFactor = (sqrt(2.0) / 2).toFloat()
    private val diagonalOffset = arrowSize * diagonalFactor

    /**
     * Read once during construction, so later padding changes do not move the shape.
     */
    private val origin = PointF(paddingLeft.toFloat(), paddingTop.toFloat())
    private var anchorX = origin.x + cornerRadius + anchorPosition

    private val contentHeight: Float
        get() = (height - paddingTop - paddingBottom - arrowWidth / diagonalFactor)

    private val contentWidth: Float
        get() = (width - paddingLeft - paddingRight).toFloat()

    private val topLeftCorner = RectF()
    private val topRightCorner = RectF()
    private val bottomRightCorner = RectF()
    private val bottomLeftCorner = RectF()
    private val anchorCorner = RectF()

    /**
     * Lays out the corner and arrow rectangles for the new direction again, then redraws.
     */
    var anchorDirection: AnchorDirection = AnchorDirection.BOTTOM
        set(value) {
            field = value
            // When readAttributes sets this during construction, width and height are still 0; the
            // first real onSizeChanged from layout recomputes everything.
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    init {
        readAttributes(attrs, 0)
    }

    /**
     * Walks clockwise from the top edge. Each arcTo with forceMoveTo false first draws a straight
     * line to the arc's start, and that line forms the edge between two corners. The arrow's base
     * runs from anchorX to anchorX + 2 * arrowWidth + 2 * diagonalOffset. Its arc sweeps 45° to
     * 135° through 90°, the lowest point.
     */
    private fun buildBottomAnchorPath() {
        // Top edge from top-left corner to top-right corner
        path.moveTo(origin.x + cornerRadius, origin.y)

        // Top-right corner
        path.arcTo(topRightCorner, 270f, 90f, false)

        // Right edge from top-right corner to bottom-right corner
        path.arcTo(bottomRightCorner, 0f, 90f, false)

        // Bottom edge from bottom-right corner to the arrow
        path.lineTo(
            (anchorX + arrowWidth * 2 + 2 * diagonalOffset),
            bottomLeftCorner.bottom
        )

        // Arrow corner
        path.arcTo(anchorCorner, 45f, 90f, false)

        // From the arrow back to the bottom edge
        path.lineTo(anchorX, bottomLeftCorner.bottom)

        // Bottom-left corner
        path.arcTo(bottomLeftCorner, 90f, 90f, false)

        // Left edge from bottom-left corner to top-left corner
        path.arcTo(topLeftCorner, 180f, 90f, false)
    }

    /**
     * Same clockwise walk, but the body starts lower by the arrow's reserved height, and the arc
     * from 225° through 270° puts the rounded tip above the top edge.
     */
    private fun buildTopAnchorPath() {
        // Start of the top edge, right of the top-left corner
        path.moveTo(origin.x + cornerRadius, origin.y + arrowWidth / diagonalFactor)

        // Top edge up to the arrow
        path.lineTo(anchorX, topRightCorner.top)

        // Arrow corner
        path.arcTo(anchorCorner, 225f, 90f, false)

        // From the arrow back to the top edge
        path.lineTo(anchorX + arrowWidth + 2 * diagonalOffset + arrowWidth, topRightCorner.top)

        // Top-right corner
        path.arcTo(topRightCorner, 270f, 90f, false)

        // Right edge from top-right corner to bottom-right corner
        path.arcTo(bottomRightCorner, 0f, 90f, false)

        // Bottom edge from bottom-right corner to bottom-left corner
        path.arcTo(bottomLeftCorner, 90f, 90f, false)

        // Left edge from bottom-left corner to top-left corner
        path.arcTo(topLeftCorner, 180f, 90f, false)
    }

    private fun readAttributes(attrs: AttributeSet, defStyle: Int) {
        context.obtainStyledAttributes(
            attrs, R.styleable.CalloutsBackgroundLayout, defStyle, 0
        ).apply {
            calloutsBackgroundColor = getColor(
                R.styleable.CalloutsBackgroundLayout_calloutsBackgroundColor,
                calloutsBackgroundColor
            )
            strokeColor = getColor(
                R.styleable.CalloutsBackgroundLayout_strokeColor,
                strokeColor
            )
            cornerRadius = getDimension(
                R.styleable.CalloutsBackgroundLayout_cornerRadius,
                cornerRadius
            )
            anchorPosition = getDimension(
                R.styleable.CalloutsBackgroundLayout_anchorPosition,
                anchorPosition
            )
            // Uses the attribute's integer as the enum index, so 0 is TOP and 1 is BOTTOM. If the
            // attribute is absent, the fallback 0 selects TOP, not BOTTOM. Values outside 0..1
            // throw.
            anchorDirection = AnchorDirection.values()[getInt(
                R.styleable.CalloutsBackgroundLayout_anchorDirection, 0
            )]
            anchorX = origin.x + cornerRadius + anchorPosition
            fillPaint.color = calloutsBackgroundColor
            strokePaint.color = strokeColor
            recycle()
        }
        // A background, even a transparent one, stops the ViewGroup from skipping onDraw.
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Out-of-range values are not rejected here; onSizeChanged clamps them.
     */
    fun setAnchorHorizontalPosition(p: Float) {
        anchorPosition = p
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        when (anchorDirection) {
            AnchorDirection.TOP -> buildTopAnchorPath()
            AnchorDirection.BOTTOM -> buildBottomAnchorPath()
        }
        path.close()
        // The fill goes first so the stroke stays visible on top of it.
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // For TOP the body is moved down by arrowWidth / diagonalFactor to make room for the arrow
        // above it. For BOTTOM, contentHeight leaves that room below.
        val topLeftPoint =
            if (anchorDirection == AnchorDirection.BOTTOM)
                PointF(origin.x, origin.y)
            else
                PointF(origin.x, origin.y + arrowWidth / diagonalFactor)
        val topRightPoint = PointF(topLeftPoint.x + contentWidth, topLeftPoint.y)
        val bottomRightPoint = PointF(topRightPoint.x, topRightPoint.y + contentHeight)
        val bottomLeftPoint = PointF(topLeftPoint.x, topLeftPoint.y + contentHeight)

        topLeftCorner.set(
            topLeftPoint.x,
            topLeftPoint.y,
            topLeftPoint.x + cornerRadius,
            topLeftPoint.y + cornerRadius
        )

        topRightCorner.set(
            topRightPoint.x - cornerRadius,
            topRightPoint.y,
            topRightPoint.x,
            topRightPoint.y + cornerRadius
        )

        bottomRightCorner.set(
            bottomRightPoint.x - cornerRadius,
            bottomRightPoint.y - cornerRadius,
            bottomRightPoint.x,
            bottomRightPoint.y
        )

        bottomLeftCorner.set(
            bottomLeftPoint.x,
            bottomLeftPoint.y - cornerRadius,
            bottomLeftPoint.x + cornerRadius,
            bottomLeftPoint.y
        )

        // For example, contentWidth 300, cornerRadius 30, arrowWidth 30 and arrowSize 6 give 300 −
        // 60 − 60 − 12 = 168, so an anchorPosition of 200 is drawn at 168. If the view is too
        // narrow this bound goes negative, and min then returns it.
        val maxAnchorPosition = contentWidth -
                2 * cornerRadius - arrowWidth * 2 - 2 * arrowSize

        anchorX = origin.x + cornerRadius + min(max(anchorPosition, 0f), maxAnchorPosition)

        // Both cases use a circle of radius arrowSize centered arrowWidth + diagonalOffset right
        // of anchorX, the middle of the arrow base. For BOTTOM its center sits arrowWidth +
        // diagonalOffset below the edge; for TOP it sits arrowWidth − diagonalOffset above it.
        when (anchorDirection) {
            AnchorDirection.TOP -> anchorCorner.set(
                anchorX + arrowWidth - (arrowSize - diagonalOffset),
                topRightPoint.y - arrowWidth - (arrowSize - diagonalOffset),
                anchorX + arrowWidth + diagonalOffset + arrowSize,
                topRightPoint.y - arrowWidth + diagonalOffset + arrowSize
            )
            AnchorDirection.BOTTOM -> anchorCorner.set(
                anchorX + arrowWidth - (arrowSize - diagonalOffset),
                bottomRightPoint.y + arrowWidth - (arrowSize - diagonalOffset),
                anchorX + arrowWidth + diagonalOffset + arrowSize,
                bottomRightPoint.y + arrowWidth + diagonalOffset + arrowSize
            )
        }
    }

    enum class AnchorDirection {
        TOP,
        BOTTOM;
    }
}
