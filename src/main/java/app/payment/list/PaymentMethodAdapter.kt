/*
 * Makes every bound row enabled and focusable. Rows whose data is a payment method model report
 * themselves to accessibility services as a button.
 */
package app.payment.list

import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.list.adapter.ItemViewHolder
import app.list.adapter.ListItemAdapter
import app.list.adapter.ListItemModel
import app.ui.ext.setAccessibilityInfoListener
import com.zalririx.androidkit.payment.method.model.PaymentMethodItemUiModel

internal class PaymentMethodAdapter : ListItemAdapter() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val itemView = holder.itemView
        itemView.isEnabled = true
        itemView.isFocusable = true

        val selectorItem = getItem(position) as ListItemModel
        if (selectorItem.data is PaymentMethodItemUiModel) {
            itemView.setAccessibilityInfoListener {
                applyButtonRole(it)
            }
        }
    }

    private fun applyButtonRole(accessibilityNode: AccessibilityNodeInfoCompat) {
        // Accessibility services use this class name to announce the row's role, here a button.
        accessibilityNode.className = Button::class.java.name
    }
}
