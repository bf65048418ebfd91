/*
 * Shows one invoice transaction that arrives as a navigation argument. onCreateView inflates a
 * data-binding layout and connects it to the view model and to the view model's adapter. It then
 * asks the view model to show the transaction. Actions from the view model are observed for the
 * view's lifetime and passed to navigateExtension. The action bar title is a short date that
 * prefers the settlement time over the creation time. The binding is held only from onCreateView
 * to onDestroyView.
 */
package com.zalririx.androidkit.history.transaction.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.binding.TransactionDetailBindingBase
import app.ui.ext.applyWindowInsets
import app.ui.ext.navigateExtension
import app.invoice.ui.InvoiceTransactionDetailViewModel
import app.invoice.ui.TransactionDetailFragmentArgs
import java.text.DateFormat
import java.util.Date

/**
 * Shows the details of a single invoice transaction.
 */
class TransactionDetailFragment : TransactionDetailsBaseFragment() {
    private var binding: TransactionDetailBindingBase? = null

    private val args: TransactionDetailFragmentArgs by navArgs()

    private val viewModel: InvoiceTransactionDetailViewModel by viewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val formatter = DateFormat.getDateInstance(DateFormat.SHORT)
        // An unsettled transaction has no settledAt, so its createdAt time is used for the title.
        val timestamp =
            (args.invoiceTransaction.settledAt?.toEpochMilli()
                ?: args.invoiceTransaction.createdAt.toEpochMilli())

        val actionbar = activity as? AppCompatActivity
        actionbar?.supportActionBar?.title = formatter.format(Date(timestamp))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            TransactionDetailBindingBase.inflate(inflater, container, false).apply {
                viewModel = this@TransactionDetailFragment.viewModel
                lifecycleOwner = viewLifecycleOwner

                with(recyclerView) {
                    adapter = this@TransactionDetailFragment.viewModel.adapter
                }

                this@TransactionDetailFragment.viewModel.showTransaction(args.invoiceTransaction)
            }

        viewModel.actions.observe(viewLifecycleOwner, this::navigateExtension)

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the adapter is detached and the binding is dropped
        // to stop the fragment from keeping references to destroyed views.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets(view)
    }
}
