/*
 * Flattens one invoice transaction into a single mixed list shown by a RecyclerView. The order is
 * journey items first, then an additional-charges header with the non-negative corrections, then a
 * deductions header with batch, voucher and negative correction items, and finally a summary row.
 * The runtime type of each entry picks a layout id, which doubles as the view type and is inflated
 * through data binding. bindItem wraps each entry in a matching view model that carries the
 * transaction currency. Int entries are string resource ids shown lowercased as headers, and
 * String entries are shown as comment text. Journey and correction rows pass their journey id,
 * when present, to the onClick callback.
 */
package app.invoice.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import app.binding2.TextLabelBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.TransactionBatchBinding
import app.ui.binding.TransactionCorrectionItemBinding
import app.ui.binding.TransactionJourneyItemBinding
import app.ui.binding.TransactionSummaryItemBinding
import app.ui.binding.TransactionVoucherItemBinding

import com.zalririx.androidkit.R
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.androidkit.sdk.domain.JourneyBatchInvoiceItem
import com.zalririx.androidkit.sdk.domain.JourneyCorrectionInvoiceItem
import com.zalririx.androidkit.sdk.domain.JourneyInvoiceItem
import com.zalririx.androidkit.sdk.domain.VoucherInvoiceItem
import com.zalririx.common.sdk.domain.model.Money

import format.PriceTextFormatter

import app.config.ConfigProvider

import ui.focus2.FocusBackgroundListener

import timber.log.Timber

import java.util.Locale

class InvoiceItemsAdapter(
    private val priceAccessibilityFormatter: PriceTextFormatter,
    private val configProvider: ConfigProvider,
    private val onClick: (journeyId: String) -> Unit
) : RecyclerView.Adapter<InvoiceItemsAdapter.InvoiceItemViewHolder>() {

    /**
     * These are layout resource ids used directly as view types, so onCreateViewHolder can inflate
     * whatever view type it receives without a lookup.
     */
    companion object {
        private val journeyItemLayout = R.layout.transaction_journey_item
        private val journeyBatchItemLayout = R.layout.transaction_journey_batch_item
        private val voucherItemLayout = R.layout.transaction_voucher_item
        private val journeyCorrectionItemLayout = R.layout.transaction_journey_correction_item
        private val headerTextItemLayout = R.layout.header_text_item
        private val commentTextItemLayout = R.layout.comment_text_item
        private val transactionSummaryItemLayout = R.layout.transaction_summary_item
    }

    /**
     * Holds domain items, Int string-resource ids and one TransactionSummaryRowData.
     * setTransaction rebuilds it, and getItemViewType and bindItem read it by position.
     */
    private val items: MutableList<Any> = mutableListOf()
    /**
     * Set from each transaction passed to setTransaction and handed to every row view model; it
     * stays empty until the first call.
     */
    private var currency: String = ""

    /**
     * Wraps whichever binding class was inflated for the view type; the bind methods below choose
     * what to set by checking that class.
     */
    inner class InvoiceItemViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Attached once per holder using the root's resources and its original background, so
            // it stays in place across every rebind of a recycled holder.
            binding.root.onFocusChangeListener = FocusBackgroundListener(
                binding.root.resources,
                binding.root.background
            )
        }

        /**
         * Each cast throws ClassCastException if the model does not match the binding. bindItem
         * avoids this by choosing the model with the same type checks that getItemViewType uses to
         * choose the layout. Binding classes not listed here are left untouched.
         */
        fun bindViewModel(viewModel: ViewModel) {
            when (binding) {
                is TransactionJourneyItemBinding -> binding.viewModel = viewModel as JourneyInvoiceViewModel
                is TransactionVoucherItemBinding -> binding.item = viewModel as VoucherInvoiceViewModel
                is TransactionCorrectionItemBinding -> binding.viewModel = viewModel as JourneyCorrectionInvoiceViewModel
                is TransactionBatchBinding -> binding.batch = viewModel as JourneyBatchInvoiceViewModel
                is TransactionSummaryItemBinding -> binding.viewModel = viewModel as TransactionSummaryViewModel
            }
            // Runs the pending binding synchronously, so the row shows the new values right away
            // rather than on the next frame.
            binding.executePendingBindings()
        }

        /**
         * Only the two text binding classes accept the text; any other binding ignores it but
         * still executes its pending bindings.
         */
        fun bindText(text: String) {
            when (binding) {
                is TextLabelBinding -> binding.text = text
                is SingleTextBinding -> binding.text = text
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Calls onClick only when the journey id is non-null, so rows without an id do nothing when
     * tapped.
     */
    private fun onJourneyItemClick(item: Any, adapter: InvoiceItemsAdapter, view: View) {
        (item as JourneyInvoiceItem).journeyId?.let {
            adapter.onClick(it)
        }
    }

    /**
     * Works the same as the journey click, but logs the item before forwarding a non-null journey
     * id.
     */
    private fun onJourneyCorrectionItemClick(item: Any, adapter: InvoiceItemsAdapter, view: View) {
        Timber.d("Item click $item")
        (item as JourneyCorrectionInvoiceItem).journeyId?.let {
            adapter.onClick(it)
        }
    }

    fun addAdditionalChargesSection(positiveJourneyCorrectionItems: List<JourneyCorrectionInvoiceItem>) {
        // The title is stored as an Int resource id, so getItemViewType renders it with the header
        // layout and bindItem resolves and lowercases it.
        items.add(R.string.AdditionalChargesSectionTitle)
        items.addAll(positiveJourneyCorrectionItems)
    }

    /**
     * Splits by sign while keeping input order within each list. An amount of zero counts as
     * positive, so amounts 5, 0 and -3 give the lists [5, 0] and [-3].
     */
    fun partitionJourneyCorrectionItems(journeyCorrectionItems: List<JourneyCorrectionInvoiceItem>): Pair<List<JourneyCorrectionInvoiceItem>, List<JourneyCorrectionInvoiceItem>> {
        val (positiveAmounts, negativeAmounts) = journeyCorrectionItems.partition { item ->
            item.amount.toDouble() >= 0
        }
        return Pair(positiveAmounts, negativeAmounts)
    }

    /**
     * viewType is a layout id returned by getItemViewType. It is inflated without attaching to the
     * parent, because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceItemViewHolder {
        return InvoiceItemViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
            )
        )
    }

    /**
     * The first matching branch wins. Both Int entries and any unlisted type fall back to the
     * header layout.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is JourneyInvoiceItem -> journeyItemLayout
            is JourneyBatchInvoiceItem -> journeyBatchItemLayout
            is VoucherInvoiceItem -> voucherItemLayout
            is TransactionSummaryRowData -> transactionSummaryItemLayout
            is JourneyCorrectionInvoiceItem -> journeyCorrectionItemLayout
            is Int -> headerTextItemLayout
            is String -> commentTextItemLayout
            else -> headerTextItemLayout
        }

    override fun onBindViewHolder(holder: InvoiceItemViewHolder, position: Int) =
        bindItem(holder, position)

    override fun getItemCount(): Int = items.size

    /**
     * Builds a fresh view model on every bind, using the current currency, so rebinding after
     * setTransaction picks up the new values.
     */
    private fun bindItem(viewHolder: InvoiceItemViewHolder, index: Int) {
        val item = items[index]
        when (item) {
            is JourneyInvoiceItem -> {
                viewHolder.bindViewModel(JourneyInvoiceViewModel(item, currency, priceAccessibilityFormatter))
                // Each bind replaces the listener, so a recycled journey row never keeps the
                // previous item's click target.
                viewHolder.itemView.setOnClickListener {
                    onJourneyItemClick(item, this, it)
                }
            }
            is JourneyBatchInvoiceItem -> {
                viewHolder.bindViewModel(
                    JourneyBatchInvoiceViewModel(
                        item,
                        currency,
                        priceAccessibilityFormatter
                    )
                )
            }
            is VoucherInvoiceItem -> {
                viewHolder.bindViewModel(VoucherInvoiceViewModel(item, currency, priceAccessibilityFormatter))
            }
            is JourneyCorrectionInvoiceItem -> {
                viewHolder.bindViewModel(
                    JourneyCorrectionInvoiceViewModel(
                        item,
                        currency,
                        priceAccessibilityFormatter
                    )
                )
                viewHolder.itemView.setOnClickListener {
                    onJourneyCorrectionItemClick(item, this, it)
                }
            }
            is TransactionSummaryRowData -> {
                viewHolder.bindViewModel(
                    TransactionSummaryViewModel(
                        item,
                        currency,
                        priceAccessibilityFormatter,
                        configProvider
                    )
                )
            }
            is Int -> {
                // Resolves the resource id and lowercases it with the default locale; for example,
                // a resource text of "Extra Fees" would be shown as "extra fees".
                val text = viewHolder.itemView.resources.getString(item).lowercase(Locale.getDefault())
                viewHolder.bindText(text)
            }
            is String -> {
                // Comment strings are bound exactly as given, with no lowercasing.
                viewHolder.bindText(item)
            }
        }
    }

    fun setTransaction(transaction: InvoiceTransactionData) {
        // Clearing first makes each call replace the previous content instead of appending to it.
        items.clear()
        currency = transaction.currency

        // Partition the invoice items into different types
        val journeyItems = mutableListOf<JourneyInvoiceItem>()
        val batchItems = mutableListOf<JourneyBatchInvoiceItem>()
        val voucherItems = mutableListOf<VoucherInvoiceItem>()
        val journeyCorrectionItems = mutableListOf<JourneyCorrectionInvoiceItem>()

        // Entries of any other item type are dropped and never displayed.
        transaction.items.forEach { item ->
            when (item) {
                is JourneyInvoiceItem -> journeyItems.add(item)
                is JourneyBatchInvoiceItem -> batchItems.add(item)
                is VoucherInvoiceItem -> voucherItems.add(item)
                is JourneyCorrectionInvoiceItem -> journeyCorrectionItems.add(item)
            }
        }

        // Add all journey items
        items.addAll(journeyItems)

        // Partition journey corrections into positive and negative amounts
        val (positiveAmounts, negativeAmounts) = partitionJourneyCorrectionItems(journeyCorrectionItems)

        // Add "Additional Charges" section only if there are positive amounts
        if (positiveAmounts.isNotEmpty()) {
            // Adds a header only when at least one correction is zero or positive, so an empty
            // section never gets a title.
            addAdditionalChargesSection(positiveAmounts)
        }

        // Add Deductions section if there are any voucher, batch or negative correction items
        if (voucherItems.isNotEmpty() || batchItems.isNotEmpty() || negativeAmounts.isNotEmpty()) {
            // One shared header is followed by batch, voucher and negative correction items, in
            // that order.
            items.add(R.string.TransactionDeductions)
            items.addAll(batchItems)
            items.addAll(voucherItems)
            items.addAll(negativeAmounts)
        }

        // Add the transaction summary row data
        val transactionSummary = TransactionSummaryRowData(
            status = transaction.status,
            price = Money(transaction.amount.rawValue),
            billingAccountName = transaction.billingAccount.name,
            externalId = transaction.externalId
        )
        // The summary is always appended last, so even an empty transaction gives a list of one
        // row. Two journeys plus one correction of -1 give five rows: journey, journey, deductions
        // header, correction, summary.
        items.add(transactionSummary)
    }
}
