/*
 * Paged list adapter that shows invoice transactions followed by an optional progress footer row.
 * Layout resource ids double as view types, so onCreateViewHolder inflates whatever layout
 * getItemViewType returned and onBindViewHolder dispatches on that same id. The footer exists
 * whenever the last load result is not a success, which includes before any result arrives.
 * setNetworkState changes that state and tells the list which row moved. Rows are matched by id
 * and compared by equality, and a click hands the row's data to the supplied callback.
 */
package invoices.ui

import androidx.paging.PagedListAdapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil

import app.config.ConfigProvider
import com.zalririx.common.domain.model.Community
import app.ui.binding.BooleanValueBinding
import app.ui.binding.TicketMainBinding
import com.zalririx.androidkit.R
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import format.PriceTextFormatter
import journey.watch.LoadResult
import ui.focus2.FocusBackgroundListener

internal class TransactionsAdapter(
    private val allCommunities: MutableLiveData<List<Community>>,
    private val priceAccessibilityFormatter: PriceTextFormatter,
    private val configProvider: ConfigProvider,
    private val onItemClick: (InvoiceTransactionData) -> Unit,
) : PagedListAdapter<InvoiceTransactionData, TransactionsAdapter.TransactionViewHolder>(diffCallback) {

    private fun shouldShowFooter(): Boolean {
        // Also true while networkState is still null, since null is not SUCCESS.
        return networkState?.state != LoadResult.LoadState.SUCCESS
    }

    /**
     * Read by the count, view-type and bind paths, so it should change only through
     * setNetworkState, which sends the matching notifications.
     */
    private var networkState: LoadResult? = null

    companion object {
        /**
         * Serves both as the layout to inflate and as the view-type value.
         */
        private val transactionItemLayout = R.layout.transaction_item
        private val progressFooterLayout = R.layout.list_progress_footer
        private val diffCallback = TransactionDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        // viewType is a layout id, so each view type inflates its own generated binding class.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), viewType,
            parent, false
        )
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        when (holder.itemViewType) {
            transactionItemLayout -> {
                // getItem can return null for a row not yet loaded. Such a row stays unbound and
                // keeps any click listener from its earlier use.
                getItem(position)?.let { data ->
                    holder.bindTransaction(
                        InvoiceDetailsState(
                            data,
                            allCommunities,
                            priceAccessibilityFormatter,
                            configProvider
                        )
                    )
                    // The listener captures this row's data, so a later rebind replaces it.
                    holder.itemView.setOnClickListener { onItemClick(data) }
                }
            }
            // A footer row only exists while shouldShowFooter is true, so this normally binds
            // true.
            progressFooterLayout -> holder.showProgress(shouldShowFooter())
        }
    }

    override fun getItemCount(): Int {
        // With 10 loaded items and no successful result yet, the count is 11.
        return super.getItemCount() + if (shouldShowFooter()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 11 rows and a footer, position 10 is the footer and positions 0–9 are transactions.
        return if (shouldShowFooter() && position == itemCount - 1) {
            progressFooterLayout
        } else {
            transactionItemLayout
        }
    }

    /**
     * Footer presence is sampled before and after the update so the list can be told which row
     * was inserted, removed or changed.
     */
    fun setNetworkState(state: LoadResult?) {
        val prevState = networkState
        val hadFooter = shouldShowFooter()
        networkState = state
        val hasFooter = shouldShowFooter()
        // If presence flips, the footer row after the page items is inserted or removed. With 10
        // items and the footer appearing, a row is inserted at 10.
        if (hadFooter != hasFooter) {
            if (hasFooter) notifyItemInserted(super.getItemCount()) else notifyItemRemoved(super.getItemCount())
        } else if (hasFooter && prevState != null && prevState != state) {
            // The footer stays but the result changed from an earlier known one, so only the
            // footer row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

    class TransactionViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Installed once per holder and given the root view's background as inflated.
            itemView.onFocusChangeListener =
                FocusBackgroundListener(binding.root.resources, binding.root.background)
        }

        fun bindTransaction(viewModel: InvoiceDetailsState) {
            // Footer holders do not use TicketMainBinding, so nothing happens for them.
            // executePendingBindings applies the values immediately instead of on the next frame,
            // which avoids a flash of old content on recycled rows.
            if (binding is TicketMainBinding) {
                binding.viewModel = viewModel
                binding.executePendingBindings()
            }
        }

        fun showProgress(isShow: Boolean) {
            if (binding is BooleanValueBinding) {
                binding.value = isShow
                binding.executePendingBindings()
            }
        }
    }

    private class TransactionDiffCallback : DiffUtil.ItemCallback<InvoiceTransactionData>() {
        override fun areContentsTheSame(
            oldItem: InvoiceTransactionData,
            newItem: InvoiceTransactionData,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: InvoiceTransactionData,
            newItem: InvoiceTransactionData,
        ): Boolean {
            // Identity by id lets an updated transaction stay in place. Full equality then decides
            // whether the row is rebound.
            return oldItem.id == newItem.id
        }
    }
}
