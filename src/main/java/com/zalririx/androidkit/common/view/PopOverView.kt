/*
 * Draws a filled speech-bubble card: a rounded rectangle set one spacing unit below the top, with
 * a triangular arrow rising into that top band. setPopOverData fills the inflated message text,
 * the two button labels and an optional icon, and wires each button's click to the lambda it was
 * given. onSizeChanged rebuilds both outline paths from the new size and installs an outline
 * provider. onDraw then fills outlinePath with paint, so the shape only appears after the first
 * size change. The provider gives the outline the exact path on API 30 and later, and a convex
 * approximation below that.
 */
package com.zalririx.androidkit.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ComponentPopOverBinding
import com.zalririx.androidkit.R
import com.zalririx.common.model.MessagePopOverModel
import app.ui.ext.getColorOrDefault
import app.ui.ext.setClickAction
import timber.log.Timber

class PopOverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = context.getColorOrDefault(R.color.grayscale_100)
    }
    /**
     * Holds the rounded body plus the arrow triangle and is rebuilt on every size change; it is
     * both filled in onDraw and used as the outline on API 30 and later.
     */
    private val outlinePath: Path = Path()
    /**
     * A single convex contour approximating the bubble, because older outline APIs accept only
     * convex paths.
     */
    private val simpleOutlinePath: Path = Path()

    private val cornerRadius: Float = resources.getDimension(R.dimen.card_background_rounding)
    private val spacing: Float = resources.getDimension(R.dimen.spacing_m)

    /**
     * Reused body bounds; left stays at its initial 0 because only top, right and bottom are ever
     * assigned.
     */
    private val rect: RectF = RectF()

    private val binding: ComponentPopOverBinding =
        ComponentPopOverBinding.inflate(LayoutInflater.from(context), this)

    fun setPopOverData(
        popOverModel: MessagePopOverModel,
        primaryButtonAction: () -> Unit,
        secondaryButtonAction: () -> Unit,
    ) {
        Timber.d("Set popup data: $popOverModel")
        binding.messageText.text = popOverModel.messageText
        // A null string resource id sets the label to null, which shows an empty button.
        binding.primaryButton.text = popOverModel.primaryActionText?.let {
            binding.primaryButton.context.getString(it)
        }
        binding.primaryButton.setClickAction { invokePrimaryAction(primaryButtonAction) }
        binding.secondaryButton.text = popOverModel.secondaryActionText?.let {
            binding.secondaryButton.context.getString(it)
        }
        binding.secondaryButton.setClickAction { invokeSecondaryAction(secondaryButtonAction) }
        // Only a non-null icon sets the image and makes the whole view visible; otherwise
        // visibility is left as it was.
        popOverModel.messageIcon?.let {
            binding.iconImage.setImageResource(it)
            visibility = VISIBLE
        }
    }

    private fun invokePrimaryAction(primaryButtonAction: () -> Unit) {
        primaryButtonAction()
    }

    private fun invokeSecondaryAction(
        secondaryButtonAction: () -> Unit
    ) {
        secondaryButtonAction()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(outlinePath, paint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)

        val w = width.toFloat()
        val h = height.toFloat()


        // The body starts one spacing below the top, leaving room for the arrow; e.g. spacing 16
        // in a 200x100 view gives a body from (0,16) to (200,100).
        rect.top = spacing
        rect.right = w
        rect.bottom = h
        outlinePath.reset()
        outlinePath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // position the arrow 1 spacing from the left
        outlinePath.moveTo(spacing, spacing)
        // The apex sits at (2·spacing, 0), so the arrow's base spans spacing to 3·spacing along
        // the body's top edge.
        outlinePath.lineTo(spacing * 2, 0f)
        outlinePath.lineTo(spacing * 3, spacing)
        outlinePath.close()

        // simple version
        simpleOutlinePath.reset()
        // Five-point outline whose top edge rises to a shallow peak at spacing/3 instead of the
        // real arrow, which keeps the shape convex.
        simpleOutlinePath.moveTo(0f, spacing)
        simpleOutlinePath.lineTo(spacing * 2, spacing / 3)
        simpleOutlinePath.lineTo(w, spacing)
        simpleOutlinePath.lineTo(w, h)
        simpleOutlinePath.lineTo(0f, h)
        simpleOutlinePath.close()

        // Assigning the provider makes the view take its shadow and clip outline from the freshly
        // rebuilt paths.
        outlineProvider = PathOutlineProvider(
            path = outlinePath,
            simplePath = simpleOutlinePath
        )
    }

    private class PathOutlineProvider(
        private val path: Path,
        private val simplePath: Path
    ) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // this more powerful setter is available on >= 30
                outline.setPath(path)
            } else {
                // earlier versions only take a convex path, so use the simple version
                outline.setConvexPath(simplePath)
            }
        }
    }
}
