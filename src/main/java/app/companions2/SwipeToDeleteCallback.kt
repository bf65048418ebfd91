/*
 * Handles swiping RecyclerView rows to the left and draws a coloured strip with a trash icon
 * behind the row while it moves. It is built as a SimpleCallback with no drag directions and LEFT
 * as the only swipe direction, and a finished swipe sends the row's adapter position to
 * onSwipeCallback. trashEnabled, changed through setTrashEnabled, picks between a red strip with
 * the normal icon and a gray strip with the disabled icon. The colours and drawables are resolved
 * once, at construction. onChildDraw paints the strip and icon first and then calls super, so the
 * row is drawn over them.
 */
package app.companions2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalririx.common.model.ColorResUiModel
import com.zalririx.common.ui.R
import com.zalririx.common.ui.model.DrawableResUiModel

class SwipeToDeleteCallback(
    context: Context,
    private val onSwipeCallback: (position: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT) {

    /**
     * Starts as false, so the gray strip and disabled icon show until setTrashEnabled(true) is
     * called.
     */
    private var trashEnabled: Boolean = false

    private val redBackground = ColorDrawable(ColorResUiModel(R.color.zalririx_red).resolveColor(context))
    private val grayBackground = ColorDrawable(ColorResUiModel(R.color.grayscale_080).resolveColor(context))

    /**
     * Drawing goes through icon?.apply below, so if either resolved drawable is null, no icon is
     * drawn for that state.
     */
    private val trashIcon = DrawableResUiModel(R.drawable.ic_trash).resolveDrawable(context)
    private val trashIconDisabled = DrawableResUiModel(R.drawable.ic_trash_disabled).resolveDrawable(context)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Nothing is removed here. The callback gets the adapter position of viewHolder and decides what
        // to delete.
        onSwipeCallback(viewHolder.bindingAdapterPosition)
    }

    /**
     * Returns false because rows are never reordered. No drag directions are enabled anyway.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    fun setTrashEnabled(enabled: Boolean) {
        trashEnabled = enabled
    }

    /**
     * dX is negative while swiping left, so the strip runs from right + dX to right. For example,
     * right = 1080 and dX = -300 give a strip from 780 to 1080, which covers only the part the row
     * has left uncovered.
     */
    private fun drawSwipeBackground(view: View, dX: Float, canvas: Canvas) {
        val background = if (trashEnabled) redBackground else grayBackground
        background.setBounds(
            Rect(
                view.right + dX.toInt(),
                view.top,
                view.right,
                view.bottom
            )
        )
        background.draw(canvas)
    }

    private fun drawTrashIcon(recyclerView: RecyclerView, itemView: View, canvas: Canvas) {
        val icon = if (trashEnabled) trashIcon else trashIconDisabled

        icon?.apply {
            val iconSizePadding = recyclerView.context.resources.getDimension(R.dimen.spacing_xl).toInt()
            // Centres the icon vertically. With top 100, bottom 300 and a 48px icon, iconTop is
            // 100 + (200 - 48) / 2 = 176.
            val iconTop = itemView.top + (itemView.bottom - itemView.top - intrinsicHeight) / 2
            // The icon sits spacing_xl in from the row's right edge and does not move with dX, so
            // the sliding row uncovers it.
            val iconLeft = itemView.right - iconSizePadding - intrinsicWidth
            val iconRight = itemView.right - iconSizePadding
            val iconBottom = iconTop + intrinsicHeight

            bounds = Rect(
                iconLeft,
                iconTop,
                iconRight,
                iconBottom
            )

            draw(canvas)
        }
    }

    // Draws the swipe background and the trash icon before the item itself
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        drawSwipeBackground(itemView, dX, c)
        drawTrashIcon(recyclerView, itemView, c)
        
        // super draws the row at its swiped offset. Calling it last keeps the strip and icon
        // underneath the row.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
