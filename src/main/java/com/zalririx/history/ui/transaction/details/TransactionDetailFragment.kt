/*
 * Shows the details of one transaction, picked by a navigation argument, as a list bound to the
 * view model. onCreateView inflates the binding and routes the adapter's journey clicks and the
 * navigation events through the view model. It also starts loading and feeds each emitted item
 * list into the adapter. onViewCreated then keeps the action bar title in step with the view
 * model's title flow. The binding is held only from the end of onCreateView until onDestroyView
 * clears it.
 */
package com.zalririx.history.ui.transaction.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.zalririx.common.domain.model.TransactionId
import dagger.hilt.android.AndroidEntryPoint
import databinding.TransactionDetailBinding
import kotlinx.coroutines.launch
import transactiondetail.TransactionDetailAdapter
import transactiondetail.TransactionDetailFragmentArgs
import transactiondetail.TransactionDetailViewModel
import uiutils.AccessibilityHelper
import uiutils.navigateExtension

@AndroidEntryPoint
class TransactionDetailFragment : Fragment() {

  private val viewModel: TransactionDetailViewModel by viewModels()
  private val args: TransactionDetailFragmentArgs by navArgs()

  /**
   * Non-null only while the view exists: set at the end of onCreateView and cleared in
   * onDestroyView.
   */
  private var binding: TransactionDetailBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    TransactionDetailBinding.inflate(inflater, container, /* attachToParent= */ false)
      .apply {
        // Gives the layout's binding expressions the view model, and the view lifecycle owner lets
        // LiveData-backed expressions update the views while that lifecycle is active.
        viewModel = this@TransactionDetailFragment.viewModel
        lifecycleOwner = viewLifecycleOwner

        val listAdapter =
          TransactionDetailAdapter(this@TransactionDetailFragment.viewModel::onJourneyClicked)
        list.adapter = listAdapter

        this@TransactionDetailFragment.viewModel.loadTransaction(
          TransactionId.requireNonBlank(args.transactionId)
        )
        this@TransactionDetailFragment.viewModel.navigation.observe(
          viewLifecycleOwner,
          this@TransactionDetailFragment::navigateExtension
        )
        viewLifecycleOwner.lifecycleScope.launch {
          this@TransactionDetailFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@TransactionDetailFragment.viewModel.transactionDetails.collect {
              listAdapter.submitList(it.items)
            }
          }
        }
        binding = this
      }
      .root

  override fun onDestroyView() {
    // Detaches the adapter first so the list no longer references it once the view is gone.
    binding?.list?.adapter = null
    binding = null // required as fragment outlives binding/view
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // For accessibility the focus should be clear
    AccessibilityHelper.clearFocus(view)
    viewModel.loadTransaction(TransactionId.requireNonBlank(args.transactionId))
    viewLifecycleOwner.lifecycleScope.launch {
      // Title updates are collected only while the view lifecycle is at least STARTED.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.title.collect { title ->
          (activity as? AppCompatActivity)?.supportActionBar?.title = title
        }
      }
    }
  }
}
