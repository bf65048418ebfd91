/*
 * Lists payment methods from PaymentMethodViewModel and reacts to two of its events. A request
 * starts JalteToActivity for a result, and a selection opens a details sheet. A Community sent
 * back from that activity reaches the view model through onCommunitySelected. launchJalteTo starts
 * the activity only when resumeGate.tryPass returns true, and the gate is reopened in each
 * onResume.
 */
package com.zalririx.androidkit.paymentmethod

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.zalririx.androidkit.R
import com.zalririx.androidkit.jalteto.JalteToActivity
import com.zalririx.androidkit.databinding.FragmentPaymentMethodBinding
import com.zalririx.androidkit.sdk.domain.payment.PaymentMethod
import app.payment.list.PaymentMethodAdapter
import com.zalririx.androidkit.utils.gate.ResumeGate
import com.zalririx.sdk.api.domains.Community
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class PaymentMethodFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reopened in onResume and checked in launchJalteTo; together these calls decide whether a
     * request leads to a launch.
     */
    private val resumeGate = ResumeGate()

    /**
     * Created on first access in onCreateView, so viewModelFactory must already be injected by
     * then.
     */
    private val viewModel by createViewModelLazy(
        PaymentMethodViewModel::class,
        { viewModelStore },
        { viewModelFactory }
    )

    /**
     * Kept across view recreation, attached to each new list view and detached when that view goes.
     */
    private val paymentMethodAdapter = PaymentMethodAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentPaymentMethodBinding>(
            inflater,
            R.layout.fragment_payment_method, container, false
        )
        // Gives the layout's bound data a lifecycle, so its expressions update while this view
        // exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.paymentMethodList.adapter = paymentMethodAdapter

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not subscribe twice.
        viewModel.jalteToRequested.observe(viewLifecycleOwner, {
            launchJalteTo()
        })

        viewModel.paymentMethodSelected.observe(viewLifecycleOwner, {
            showPaymentMethodDetails(it)
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        resumeGate.reopen()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while requireView still returns the view; if no binding
        // is found, nothing is cleared.
        DataBindingUtil.getBinding<FragmentPaymentMethodBinding>(requireView())?.paymentMethodList?.adapter = null
        super.onDestroyView()
    }

    private fun launchJalteTo() {
        if (resumeGate.tryPass()) {
            val intent = Intent(activity, JalteToActivity::class.java)
            // "FROM_PAYMENT" and "key_community" must match the keys JalteToActivity
            // reads and returns.
            intent.putExtra("FROM_PAYMENT", true)
            selectCommunityLauncher.launch(intent)
        }
    }

    private fun applyCommunity(community: Community) {
        viewModel.onCommunitySelected(requireContext(), community)
    }

    private fun showPaymentMethodDetails(paymentMethod: PaymentMethod) {
        val detailsSheet = PaymentMethodDetailsSheet.Companion
        // Returns early when a sheet is already showing, so repeated selection events don't stack
        // several sheets.
        if (detailsSheet.isShowing(childFragmentManager)) return
        detailsSheet.newInstance(paymentMethod)
            .show(childFragmentManager, "PaymentMethodDetailsBSD")
    }

    /**
     * Registered in a property initializer, which runs during construction, so
     * registerForActivityResult is called before the fragment is created, as it must be.
     */
    private val selectCommunityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result that is not RESULT_OK is ignored, and so is an OK result with no data
                // or no Community under key_community.
                val intent = result.data

                val community = intent?.getParcelableExtra<Community>("key_community")
                if (community != null) {
                    applyCommunity(community)
                }
            }
        }
}
