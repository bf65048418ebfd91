/*
 * Supplies installment options to a picker list and reuses item views through a holder kept in
 * each view's tag. setItems refills the shared list in place and notifies observers. The filter
 * reads that same list object, so it sees the current options too. Item views are inflated with
 * context, while text is localized through localizedContext.
 */
package ui.installment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import databinding.InstallmentItemBinding

/**
 * The result adapter for the installment picker.
 *
 * @param context - a Context used to inflate the item views.
 * @param localizedContext - a Context used by the [InstallmentViewHolder] and the filter for text localization.
 */
internal class InstallmentAdapter(
    private val context: Context,
    private val localizedContext: Context,
) : BaseAdapter(), Filterable {

    private val items = mutableListOf<InstallmentModel>()
    /**
     * The filter holds this same list instance, so changes made by setItems reach it without
     * rebuilding the filter.
     */
    private val filter = InstallmentFilter(localizedContext, items)

    fun setItems(installmentOptions: List<InstallmentModel>) {
        items.clear()
        items.addAll(installmentOptions)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = this.filter

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int) = items[position]

    /**
     * The position is used as the id, so ids only match items until setItems replaces the list
     * contents.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val (view, viewHolder) = if (convertView == null) {
            val newInstallmentItemBinding = InstallmentItemBinding.inflate(LayoutInflater.from(context), parent, false)
            val newViewHolder = InstallmentViewHolder(newInstallmentItemBinding, localizedContext)
            val newView = newInstallmentItemBinding.root.also { it.tag = newViewHolder }
            newView to newViewHolder
        } else {
            convertView to convertView.tag as InstallmentViewHolder
        }
        viewHolder.bind(getItem(position))
        return view
    }
}
