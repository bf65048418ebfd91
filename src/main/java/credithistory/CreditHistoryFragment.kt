/*
 * Hosts the credit history tab: it inflates the layout, binds the fragment-scoped CreditViewModel
 * to it and hands the list the view model's adapter. The fragment observes creditItems and feeds
 * each new list to that adapter, while navigation events from the view model are passed to
 * navigateExtension. Because the fragment registers itself as the view model's listener, a tapped
 * item comes back through onCreditItem, which asks the view model to load a promotion or a
 * transaction. Focus on the footer is blocked at creation and on pause, and restored on resume.
 * Everything tied to the view is released in onDestroyView.
 */
package credithistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CreditHistoryBinding
import app.ui.ext.applyWindowInsets
import app.ui.ext.navigateExtension
import app.text.isHardKeyboardHidden
import com.zalririx.androidkit.R
import com.zalririx.androidkit.history.HistoryFragment
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.InvoicePaymentCreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.VoucherAddedCreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.VoucherExpiredCreditItem

class CreditHistoryFragment : HiltFragment(), CreditItemListener, HistoryFragment.HistoryFragmentTab {

    /**
     * The view model and the adapter it owns outlive view recreation, which is why onDestroyView
     * detaches the adapter and clears the listener.
     */
    private val viewModel: CreditViewModel by viewModels()

    /**
     * This is non-null only from the end of onCreateView until onDestroyView, so the ?. calls
     * elsewhere do nothing outside that span.
     */
    private var binding: CreditHistoryBinding? = null

    // Keeps the footer's children from taking focus while the fragment is not active
    private fun updateFocusability() {
        // Blocking happens only when the hard keyboard is hidden; otherwise the footer keeps
        // whatever focusability it already had.
        if (requireContext().resources.isHardKeyboardHidden()) {
            binding?.credithistoryFooterView?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    /**
     * Called from onResume, this undoes any blocking set by updateFocusability.
     */
    private fun restoreFocusability() {
        binding?.credithistoryFooterView?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    override val title: Int get() = R.string.HistoryTabCredit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CreditHistoryBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setCreditHistory(viewModel)
            credithistoryList.adapter = viewModel.creditItemsAdapter

            val dividerItemDecoration = DividerItemDecoration(credithistoryList.context, RecyclerView.VERTICAL)
            credithistoryList.addItemDecoration(dividerItemDecoration)

            credithistoryHeaderView.applyWindowInsets()
        }

        // This routes item taps to onCreditItem, and it is set back to null in onDestroyView so
        // the view model stops calling a fragment whose view is gone.
        viewModel.listener = this

        viewModel.creditItems.observe(viewLifecycleOwner) { items ->
            viewModel.creditItemsAdapter.submitList(items)
        }

        with(viewModel) {
            // networkCallState is passed as the observer of creditHistory, tied to the view
            // lifecycle.
            creditHistory.observe(viewLifecycleOwner, networkCallState)
            navigationEvents.observe(viewLifecycleOwner) { navigationEvent ->
                navigateExtension(navigationEvent)
            }
        }

        // The footer therefore starts blocked (when the hard keyboard is hidden) until the first
        // onResume restores it.
        updateFocusability()

        // The field is assigned only after setup is complete.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.listener = null
        // Detaching the adapter stops the longer-lived adapter from staying attached to this
        // destroyed list.
        binding?.credithistoryList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        updateFocusability()
    }

    override fun onResume() {
        super.onResume()

        restoreFocusability()
    }

    override fun onCreditItem(creditItem: CreditItem) {
        // The casts assume each type value matches its subclass. A voucher whose appliqInstanceId
        // is null is ignored, consistent with CreditItemState.isActionable returning false for it.
        when (creditItem.type) {
            CreditItem.CreditItemType.VOUCHERADDED ->
                (creditItem as VoucherAddedCreditItem).appliqInstanceId?.let {
                    viewModel.loadPromotion(it)
                }
            CreditItem.CreditItemType.VOUCHEREXPIRED ->
                (creditItem as VoucherExpiredCreditItem).appliqInstanceId?.let {
                    viewModel.loadPromotion(it)
                }
            CreditItem.CreditItemType.INVOICEPAYMENT ->
                viewModel.loadTransaction((creditItem as InvoicePaymentCreditItem).transactionId)
            // Taps on UNKNOWN items are ignored, matching actionable = false.
            CreditItem.CreditItemType.UNKNOWN -> Unit
        }
    }
}
