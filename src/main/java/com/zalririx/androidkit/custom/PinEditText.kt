/*
 * Edit text that hides its normal background and draws each character centred above its own
 * underline slot. onMeasure derives a per-slot width from the width of charCount '8' glyphs and
 * sizes the view to fit them plus spacing and a start padding. onSizeChanged then applies that
 * start padding, and onDraw lays out underlines and characters left to right from paddingLeft.
 * charCount comes from the android:maxLength attribute (default 4), and init scales the dp-based
 * sizes by display density. Selection action menus are suppressed, and a click moves the cursor to
 * the end.
 */
package com.zalririx.androidkit.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.zalririx.androidkit.R
import timber.log.Timber

class PinEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    private var charWidth: Float = 0f
    private var charSpacing = 10f
    /**
     * Replaced in init by android:maxLength; it stays a Float because the measure and padding
     * arithmetic use it directly.
     */
    private var charCount: Float = 4f
    private var textBaselineOffset = 8f
    private var strokeWidth = 2f

    /**
     * Separate copy of the text paint for underlines, so changing its colour and stroke leaves
     * glyph drawing untouched.
     */
    private val paint: Paint = Paint(getPaint())

    /**
     * ColorStateList matches states in order, so selected takes precedence over focused.
     */
    private val stateColorStates = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(-android.R.attr.state_focused)
    )

    private val stateColors = intArrayOf(
        0xFF333333.toInt(),
        0xFFC7C7CC.toInt(),
        0xFFC7C7CC.toInt()
    )

    private val colorStateList = ColorStateList(stateColorStates, stateColors)

    init {
        init(context, attrs)
    }

    private fun getStateColor(vararg state: Int): Int {
        // Falls back to the default colour when no listed state matches.
        return colorStateList.getColorForState(state, 0xFF888888.toInt())
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density

        strokeWidth *= density
        paint.strokeWidth = strokeWidth

        // Removes the standard background so only the drawn underlines show.
        setBackgroundResource(0)

        charSpacing *= density
        textBaselineOffset *= density

        // Read raw from the android namespace; a missing maxLength gives four slots.
        val maxLength = attrs.getAttributeIntValue(
            "http://schemas.android.com/apk/res/android",
            "maxLength",
            4
        )
        Timber.d("Max length param: $maxLength")
        charCount = maxLength.toFloat()

        // The callback's false return from onCreateActionMode keeps the copy/paste action mode
        // from starting.
        super.setCustomSelectionActionModeCallback(SelectionActionModeCallback())
        super.setOnClickListener {
            moveCursorToEnd(this@PinEditText, it)
        }
    }

    private fun getStartPadding(): Float {
        // Above four slots, the start shifts by the extra slots' width plus two spacings; e.g. six
        // slots, charWidth 30 and spacing 20 give 30·2+40=100.
        return if (charCount > 4) {
            charWidth * (charCount - 4) + charSpacing * 2
        } else paddingStart.toFloat()
    }

    /**
     * Masked slots take the grayscale_100 colour; while focused, the slot at the input position
     * uses the selected colour and the others the focused one.
     */
    private fun updateCharPaint(next: Boolean, shouldMaskItem: Boolean) {
        if (shouldMaskItem) {
            paint.color = ContextCompat.getColor(context, R.color.grayscale_100)
            return
        }
        if (isFocused) {
            paint.color = getStateColor(android.R.attr.state_focused)
            if (next) {
                paint.color = getStateColor(android.R.attr.state_selected)
            }
        } else paint.color = getStateColor(-android.R.attr.state_focused)
    }

    override fun onDraw(canvas: Canvas) {
        var left: Int = paddingLeft
        val bottom: Int = height - paddingBottom
        val text = text
        var textLength = 0
        if (text != null) textLength = text.length
        val textWidths = FloatArray(textLength)
        getPaint().getTextWidths(getText(), 0, textLength, textWidths)
        // Draws charCount+2 slots, and every slot from index 4 onward is masked.
        for (i in 0 until (charCount + 2).toInt()) {
            // The slot right after the last typed character is the next input position.
            val next = i == textLength
            updateCharPaint(next, i >= 4)

            canvas.drawLine(left.toFloat(), bottom.toFloat(), left + charWidth, bottom.toFloat(), paint)
            // Only slots holding a typed character get a glyph, centred by subtracting half its
            // measured width.
            if ((getText()?.length ?: 0) > i) {
                val middle = left + charWidth / 2f
                text?.let {
                    canvas.drawText(
                        it,
                        i,
                        i + 1,
                        middle - textWidths[i] / 2f,
                        bottom - textBaselineOffset,
                        getPaint()
                    )
                }
            }
            // Advances one slot width plus spacing; a negative spacing advances two slot widths
            // instead.
            left += if (charSpacing < 0) {
                (charWidth * 2f).toInt()
            } else {
                (charWidth + charSpacing).toInt()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fontMetrics = getPaint().fontMetrics
        val textHeight = fontMetrics.descent - fontMetrics.ascent + paddingTop + paddingBottom + suggestedMinimumHeight
        // A string of charCount '8' characters gives the reference width for all slots.
        val originalText = "8".repeat(charCount.toInt())
        val textWidth = getPaint().measureText(originalText)
        Timber.d("Measured text: $textWidth")
        val charSpaces = (charCount.toInt() - 1) * charSpacing
        val textWidthWithCharSpaces = textWidth + charSpaces
        // With non-negative spacing the spaces cancel out and charWidth equals
        // textWidth/charCount; e.g. four slots and 120px of text give 30px.
        charWidth = if (charSpacing < 0) textWidthWithCharSpaces / (charCount * 2 - 1) else
            (textWidthWithCharSpaces - (charCount - 1) * charSpacing) / charCount
        val charExtras: Float = getStartPadding()
        setMeasuredDimension((textWidth + charSpaces + charExtras + paddingEnd).toInt(), textHeight.toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Applies the start offset used in onMeasure as left padding, which is where onDraw
        // begins.
        val paddingLeft = getStartPadding()

        Timber.d("New padding left: $paddingLeft old: ${paddingStart}")
        setPadding(
            paddingLeft.toInt(),
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    /**
     * Rejects every action mode so no selection menu appears.
     */
    private class SelectionActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }
    }

    companion object {
        /**
         * Puts the cursor after the last character, or at 0 when the text is null.
         */
        private fun moveCursorToEnd(text: PinEditText, view: View) {
            text.setSelection(text.text?.length ?: 0)
        }
    }
}
