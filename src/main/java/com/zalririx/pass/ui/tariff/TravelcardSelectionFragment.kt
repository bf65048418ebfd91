/*
 * Lists tariffs for a community and routes the chosen one, either by navigating or, for a
 * half-fare pick, through a confirmation dialog. onCreateView binds the list, sets showAllTariffs
 * from the registration flag, observes navigation events, loads tariffs and then sets the pass
 * holder. Confirming the dialog marks the half-fare row as loading and starts the purchase, with
 * resetLoading as the callback that clears it. Loading state lives on the row item the view model
 * finds, so the adapter is told to redraw that position.
 */
package com.zalririx.pass.ui.tariff

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.pass.binding.FragmentListViewBinding
import app.ui.ext.navigateFromFragment
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import pass.selection.ItemEnabledAdapter
import pass.selection.TravelcardSelectionFragmentArgs

class TravelcardSelectionFragment : TravelcardSelectionFragmentBase() {
    private val viewModel by viewModels<TariffListViewModel>()
    private val args by navArgs<TravelcardSelectionFragmentArgs>()
    private val adapter = ItemEnabledAdapter()

    /**
     * A getter, so the intent extra is read again on every access; no activity or no extra gives
     * false.
     */
    private val fromRegistration: Boolean get() = activity?.intent?.getBooleanExtra("from_registration", false) ?: false

    private fun showHalfFareDialog(tariff: TariffUiModel, passMeta: PassMetaUiModel.HalfFare) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle).setTitle(R.string.AddHalfFareCardAlertTitle).setMessage(
            R.string.AddHalfFareCardMessage
        ).setNegativeButton(R.string.GenericCancel, ::dismissDialog).setPositiveButton(
            R.string.AddHalfFareCardConfirmAction,
            { dialog, which -> confirmHalfFareCard(tariff, passMeta, dialog, which) }
        ).show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun confirmHalfFareCard(tariff: TariffUiModel, passMeta: PassMetaUiModel.HalfFare, dialog: DialogInterface, which: Int) {
        setLoading(true)
        // resetLoading is the completion callback, so the row's loading state clears only when the
        // view model calls it.
        viewModel.purchaseHalfFare(tariff, passMeta, ::resetLoading)
        dialog.dismiss()
    }

    private fun resetLoading() {
        setLoading(false)
    }

    private fun onNavigation(destination: TariffDirections) {
        // Only half-fare selections stop for a dialog; every other destination navigates straight
        // away.
        if (destination is TariffDirections.TariffHalfFareSelection)  {
            showHalfFareDialog(destination.tariff, destination.meta)
        } else {
            navigateFromFragment(destination)
        }
    }

    // Updates the loading state of the half-fare travelcard row and refreshes it in the list.
    private fun setLoading(isLoading: Boolean) {
        // If no half-fare row is found, nothing is changed and nothing is redrawn.
        viewModel.findHalfFareTravelcard()?.let { (idx, item) ->
            item.isLoading = isLoading
            adapter.notifyItemChanged(idx)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentListViewBinding.inflate(inflater, container, false)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(viewModel)
            recyclerView.adapter = adapter
            // Registration launches set this to true; all other launches set it to false.
            viewModel.showAllTariffs = fromRegistration
            viewModel.events2.observe(viewLifecycleOwner, ::onNavigation)
            viewModel.loadTariffs(
                when (val communityId = args.communityId) {
                    null -> null
                    else -> communityId
                },
            )
            viewModel.setPassHolder(args.passHolder)
        }
        return binding.root
    }
}
