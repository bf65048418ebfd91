/*
 * Builds a spinning circular progress drawable from sizes in dp and a color model. resolveDrawable
 * converts both sizes to pixels with the context's display metrics, resolves the color, and starts
 * the animation before it returns.
 */
package com.zalririx.common.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.zalririx.common.R as CommonResources
import com.zalririx.common.ui.model.DrawableUiModel

data class CircularProgressUiModel(
    private val strokeWidth: Float = DEFAULT_STROKE_WIDTH,
    private val centerRadius: Float = DEFAULT_CENTER_RADIUS,
    private val color: ColorUiModel = DEFAULT_COLOR
) : DrawableUiModel {

    // Converts a dp value to pixels.
    private fun toPixels(context: Context, fromDimension: Float): Float {
        // Example: at a density of 2.0 the default 36 dp radius becomes 72 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fromDimension, context.resources.displayMetrics)
    }

    override fun resolveDrawable(context: Context): Drawable = CircularProgressDrawable(context).apply {
        // The qualified this reads the model's property, because an unqualified name inside apply
        // would resolve to the drawable's own stroke width.
        setStrokeWidth(toPixels(context, this@CircularProgressUiModel.strokeWidth))
        setCenterRadius(toPixels(context, this@CircularProgressUiModel.centerRadius))
        setColorSchemeColors(this@CircularProgressUiModel.color.resolveColor(context))
        // The drawable is started here, so it is already animating when a view shows it.
        start()
    }

    companion object {
        const val DEFAULT_STROKE_WIDTH = 2f
        const val DEFAULT_CENTER_RADIUS = 36f

        private val DEFAULT_COLOR: ColorResUiModel = ColorResUiModel(CommonResources.color.primary)
    }
}
