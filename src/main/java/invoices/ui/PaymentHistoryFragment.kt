/*
 * Shows a paged list of invoice transactions as one tab of the history screen. On first creation
 * it asks the view model to load, using the transaction id that setInitialParam put in the
 * arguments. The view model then feeds paged lists, navigation events and network states to
 * observers tied to the view lifecycle. The binding is held only from onCreateView to
 * onDestroyView, and the adapter is detached when the view goes. Descendant focus is blocked on
 * pause while the hard keyboard is hidden, and restored on resume.
 */
package invoices.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.binding.FragmentTransactionBinding
import app.ui.ext.applyWindowInsets
import app.ui.ext.navigateExtension
import app.ui.typeface.KeyboardUtils
import com.zalririx.androidkit.R
import com.zalririx.androidkit.history.HistoryFragment.HistoryFragmentTab
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import javax.inject.Inject

class PaymentHistoryFragment : TransactionBaseFragment(), HistoryFragmentTab {
    override val title = R.string.HistoryTabPayments

    @Inject
    lateinit var dividerItemDecoration: DividerItemDecoration

    private val viewModel by viewModels<TransactionsViewModel>()
    private var binding : FragmentTransactionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when recreated from saved state, so the load is not requested again; the id is
        // null when no arguments were set.
        if (savedInstanceState == null) {
            val id = arguments?.getString(TRANSACTION_ID_KEY)
            viewModel.loadTransaction(id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTransactionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The adapter belongs to the view model, so it outlives this view and is cleared from the
        // list in onDestroyView.
        binding.transactionList.adapter = viewModel.transactionsAdapter
        binding.transactionList.addItemDecoration(dividerItemDecoration)
        applyWindowInsets(binding.root)
        viewModel.transactions.observe(viewLifecycleOwner) {
            handleTransactions(binding, it)
        }
        viewModel.transactionEvents.observe(viewLifecycleOwner) {
            navigateExtension(it)
        }
        viewModel.networkStates.observe(viewLifecycleOwner, viewModel.networkStateObserver)
        updateDescendantFocusability()
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Detached before the binding reference is dropped, because the view model keeps the
        // adapter after this view is gone.
        binding?.transactionList?.adapter = null
        this.binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        updateDescendantFocusability()
    }

    override fun onResume() {
        super.onResume()
        restoreDescendantFocusability()
    }

    // Blocks focus on the container's children while the hard keyboard is hidden
    private fun updateDescendantFocusability() {
        val resources = requireContext().resources
        if (KeyboardUtils.isHardKeyboardHidden(resources)) {
            binding?.container?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    private fun restoreDescendantFocusability() {
        binding?.container?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    private fun handleTransactions(binding: FragmentTransactionBinding, transactions: PagedList<InvoiceTransactionData>) {
        binding.apply {
            submitTransactions(transactions, emptyText)
        }
    }

    // Shows the no-history text only when the submitted list is empty
    private fun submitTransactions(transactions: PagedList<InvoiceTransactionData>, textviewNoHistory: TextView) {
        viewModel.transactionsAdapter.submitList(transactions)
        // Example: a list of size 0 shows the text, and a list of size 3 hides it.
        textviewNoHistory.visibility = if (transactions.isEmpty()) ViewGroup.VISIBLE else ViewGroup.GONE
    }

    /**
     * Replaces any earlier arguments bundle; the id only reaches the view model if this runs
     * before onCreate reads it.
     */
    override fun setInitialParam(initialParam: String?) {
        arguments = Bundle().apply {
            putString(TRANSACTION_ID_KEY, initialParam)
        }
    }

    companion object {
        private const val TRANSACTION_ID_KEY = "TRANSACTION_ID_KEY"
    }
}
