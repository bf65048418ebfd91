/*
 * Draws a divider along the bottom edge of each selector button or payment method row, and
 * reserves room for one under every row. A row's kind is found by comparing its adapter view type
 * with layout resource ids, so the adapter must use those layout ids as view types. onDraw first
 * checks that at least one visible child matches. Only then does drawDivider walk all the children
 * again and paint one divider for each match.
 */
package app.payment.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalririx.androidkit.R
import kotlin.math.roundToInt

/**
 * A [RecyclerView.ItemDecoration] which draws dividers below the list items
 * while the list shows selector button or payment method items.
 */
class SelectorItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider =
        ColorDrawable(
            ContextCompat.getColor(
                context,
                R.color.secondary_broken_white
            )
        )

    // A colour drawable has no intrinsic height (-1), so the divider's thickness comes from the resources.
    private val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.default_thickness)

    private fun isSelectorButtonType(viewType: Int?): Boolean {
        val layoutResId = R.layout.item_selector_button_with_subtitle
        return viewType != null && viewType == layoutResId
    }

    private fun isPaymentMethodType(viewType: Int?): Boolean {
        val layoutResId = R.layout.item_payment_method
        return viewType != null && viewType == layoutResId
    }

    private fun isDividerType(viewType: Int?): Boolean =
        isSelectorButtonType(viewType) || isPaymentMethodType(viewType)

    /**
     * Returns null when the view is null, detached (NO_POSITION) or the parent has no adapter, so
     * such children get no divider.
     */
    private fun getItemViewType(view: View?, parent: RecyclerView): Int? {
        return view?.let { parent.getChildAdapterPosition(it) }
            ?.takeUnless { it == RecyclerView.NO_POSITION }
            ?.let { parent.adapter?.getItemViewType(it) }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }

        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val viewType = getItemViewType(view, parent)
            // Stops at the first match because drawDivider already covers every matching child;
            // calling it for each match would draw the dividers several times.
            if (isDividerType(viewType)) {
                drawDivider(c, parent)
                break
            }
        }
    }

    private fun drawDivider(canvas: Canvas, parent: RecyclerView) {
        val bounds = Rect()
        canvas.save()

        val left: Int
        val right: Int

        // With clipToPadding, the divider spans only the padded area and is clipped to it;
        // otherwise it spans the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isDividerType(getItemViewType(child, parent))) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Adding the translation keeps the divider with a row that is being moved, as during
            // item animations. For example, bounds bottom 200, translation 12.4 and height 2 give
            // bottom 212 and top 210.
            val childTranslationY = child.translationY.roundToInt()
            val bottom = bounds.bottom + childTranslationY
            val top = bottom - dividerHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        // Removes the clip so later drawing on this canvas is not restricted.
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves space below every item equal to the divider's height.
        outRect.set(0, 0, 0, dividerHeight)
    }
}
