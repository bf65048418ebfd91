/*
 * Shows a half-fare pass screen bound to HalfFarePassViewModel and handles deleting the pass.
 * onCreateView seeds the view model from the activity intent and the navigation arguments. It then
 * routes the model's message and navigation streams to messageObserver and navigateSafely.
 * Deleting goes through a confirmation dialog, which observes deleteTicketLiveData before asking
 * for the delete. On success it finishes the activity, and on failure it shows the error.
 */
package com.zalririx.androidkit.settings.ticket.pass.halfFare

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import com.zalririx.androidkit.core.extensions.navigateSafely
import app.pass.binding.FragmentHalfFarePassBinding
import com.zalririx.androidkit.utils.resource.Resource
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class HalfFarePassFragment : DaggerFragment(){

    private val viewModel: HalfFarePassViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    private val navArgs: HalfFarePassArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentHalfFarePassBinding>(
            inflater, R.layout.fragment_half_fare_pass,
            container, false
        )
        binding.run {
            viewModel = this@HalfFarePassFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            // Hands this fragment to the layout, which makes public members such as
            // showDeleteDialog reachable from it.
            view = this@HalfFarePassFragment

            halfFareEditCalsaRaButton.run {
                // The root of the included layout is the click target, and a tap is forwarded to
                // onViewHelpVideoClicked.
                root.setOnClickListener { this@HalfFarePassFragment.viewModel.onViewHelpVideoClicked() }
            }
        }

        viewModel.run {
            // Falls back to false when the activity, its intent or the extra is missing.
            fromRegistration = activity?.intent?.getBooleanExtra("from_registration", false) ?: false
            slideUpPanelSliding = navArgs.isPanelExpanded
            computeHalfFareStatus(navArgs.ticketEligibility)
            displaySegmentedProgressBar()

            // Listen on all messages from VM
            messageLiveData.observe(viewLifecycleOwner, messageObserver)
            // Both observers use the view lifecycle, so they stop with the view and are added
            // again when it is recreated.
            navigationLiveData.observe(viewLifecycleOwner, Observer(this@HalfFarePassFragment::navigateSafely))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.findViewById<Toolbar>(R.id.toolbar)?.title = getString(R.string.HalfFarePassDisplayName)
    }

    fun showDeleteDialog() {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.DeleteHalfFareCardAlertTitle)
            .setMessage(R.string.DeleteHalfFareCardMessage)
            .setNegativeButton(R.string.GenericCancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.DeleteHalfFareCardConfirmAction) { dialog, _ ->
                val previousResult = viewModel.deleteTicketLiveData.value
                // previousResult is kept because observe delivers an already stored value at once,
                // and the identity check below must skip that stale result. Removing earlier
                // observers first stops a second confirmation from stacking another handler.
                viewModel.deleteTicketLiveData.removeObservers(this)
                // This observer is owned by the fragment rather than the view lifecycle, so the
                // result is still handled if the view is destroyed before it arrives.
                viewModel.deleteTicketLiveData.observe(
                    this,
                    Observer { result ->
                        if (result === previousResult) return@Observer
                        // Only Success and Failure act, and any other result is ignored. Both hide
                        // the progress bar, and Success also finishes the whole activity.
                        when (result) {
                            is Resource.Success -> {
                                viewModel.progressBarVisibility.set(View.GONE)
                                dialog.dismiss()
                                activity?.finish()
                            }
                            is Resource.Failure -> {
                                viewModel.progressBarVisibility.set(View.GONE)
                                viewModel.toastMessage.set(result.errorMessage)
                            }
                        }
                    }
                )
                // If there is no form, no current pass or no id, nothing is deleted and the
                // observer is left waiting.
                viewModel.getForm()?.let { form ->
                    form.currentPass?.id?.let {
                        viewModel.deleteHalfFareTicket(it)
                    }
                }
            }.show()
    }

    /**
     * Adds nothing to the superclass, and the delete observer outlives the view because it belongs
     * to the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
