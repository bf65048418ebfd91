/*
 * Shows paged credit history items in a RecyclerView and adds one progress footer row after them
 * whenever the load state is not SUCCESS, including before any state is set. The footer's presence
 * is recomputed from loadState on every call, so setLoadState must send RecyclerView exactly one
 * matching insert, remove or change notification to keep its row count consistent. Layout resource
 * ids double as view types, so onCreateViewHolder inflates straight from the viewType. Item rows
 * bind a CreditItemState and forward clicks to onItemClick, while the footer row binds a boolean.
 */
package credithistory

import androidx.paging.PagedListAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BaseCreditItemBinding
import app.ui.binding.BooleanValueBinding
import com.zalririx.androidkit.R
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import format.PriceTextFormatter
import journey.watch.LoadResult
import journey.watch.LoadResult.LoadState.SUCCESS
import ui.focus2.FocusBackgroundListener

class CreditHistoryAdapter(
    private val priceAccessibilityFormatter: PriceTextFormatter,
    private val onItemClick: (CreditItem) -> Unit
) : PagedListAdapter<CreditItem, CreditHistoryAdapter.ViewHolder>(diffCallback) {

    /**
     * Null means no result yet, and shouldShowFooter treats that as not SUCCESS, so the footer
     * shows from the start.
     */
    private var loadState: LoadResult? = null

    private val shouldShowFooter: Boolean
        get() = loadState?.state != SUCCESS

    /**
     * Reads footer visibility before and after storing the new state, so the notification matches
     * what getItemCount reports before and after.
     */
    fun setLoadState(loadState: LoadResult?) {
        val previousLoadState = this.loadState
        val showFooterBeforeItemInsert = shouldShowFooter
        this.loadState = loadState
        val showFooterAfterItemInsert = shouldShowFooter

        when {
            // Visibility flipped, so the footer row after the items is inserted or removed.
            showFooterBeforeItemInsert != showFooterAfterItemInsert ->
                if (showFooterAfterItemInsert) notifyItemInserted(super.getItemCount()) else notifyItemRemoved(super.getItemCount())
            // Footer stays but its state changed, so notifyItemChanged gets the footer's index.
            // Example: 10 items plus footer, loading to error gives notifyItemChanged(10).
            showFooterAfterItemInsert && previousLoadState != null && previousLoadState != loadState ->
                notifyItemChanged(itemCount - 1)
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        // Example: an empty list while loading reports one row, the footer alone.
        return if (shouldShowFooter) super.getItemCount() + 1 else super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, and only while it is shown; with 10 items plus
        // footer, position 10 is the footer.
        return if (shouldShowFooter && position == itemCount - 1) progressFooterLayoutId else creditItemLayoutId
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            creditItemLayoutId ->
                getItem(position)?.let { item ->
                    holder.bind(CreditItemState(item, priceAccessibilityFormatter))
                    // The listener is reset on every bind so a recycled view reports the item it
                    // now shows, not an earlier one.
                    holder.itemView.setOnClickListener { onItemClick(item) }
                }
            progressFooterLayoutId ->
                holder.setLoading(shouldShowFooter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Each holder gets its own focus listener built from the view's background at creation
            // time.
            binding.root.onFocusChangeListener =
                FocusBackgroundListener(binding.root.resources, binding.root.background)
        }

        fun bind(viewModel: CreditItemState) {
            // The type checks keep bind and setLoading harmless when called on a holder inflated
            // from the other layout.
            if (binding is BaseCreditItemBinding) {
                binding.viewModel = viewModel
                binding.executePendingBindings()
            }
        }

        fun setLoading(loading: Boolean) {
            if (binding is BooleanValueBinding) {
                binding.value = loading
                binding.executePendingBindings()
            }
        }
    }

    companion object {

        /**
         * These values serve both as layouts to inflate and as the view types getItemViewType
         * returns.
         */
        private val creditItemLayoutId = R.layout.credit_history_list_item
        private val progressFooterLayoutId = R.layout.list_progress_footer

        /**
         * Items match by id; contents also compare userId, createdAt and timestamp, so a change
         * only in other fields triggers no rebind.
         */
        private val diffCallback: DiffUtil.ItemCallback<CreditItem> =
            object : DiffUtil.ItemCallback<CreditItem>() {
                override fun areItemsTheSame(oldItem: CreditItem, newItem: CreditItem): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: CreditItem, newItem: CreditItem): Boolean =
                    oldItem.id == newItem.id && oldItem.userId == newItem.userId && oldItem.createdAt.compareTo(newItem.createdAt) == 0 && oldItem.timestamp.compareTo(newItem.timestamp) == 0
            }
    }
}
