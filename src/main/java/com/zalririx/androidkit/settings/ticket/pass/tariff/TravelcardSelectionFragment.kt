/*
 * A list screen for travelcard tariffs, whose view model drives both the list content and the
 * navigation. The fragment subscribes to the tariff list and to a stream of Navigation events,
 * then loads the tariff from its arguments. navigate() maps each Navigation case to either a
 * half-fare confirmation dialog or a navigation direction. While a half-fare card is being added,
 * the list item reported by loadingItem() shows a loading flag, which is set before the add call
 * and cleared in its callback. The registration flag is read from the activity intent each time
 * the screen navigates.
 */
package com.zalririx.androidkit.settings.ticket.pass.tariff

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import com.zalririx.androidkit.core.adapter.ListAdapter
import com.zalririx.androidkit.core.navigation.navigate
import com.zalririx.androidkit.core.navigation.navigateReplacing
import app.pass.binding.FragmentListViewBinding
import com.zalririx.androidkit.sdk.domain.pass.PassMeta
import com.zalririx.androidkit.sdk.domain.pass.Tariff
import com.zalririx.androidkit.settings.ticket.pass.PassForm
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class TravelcardSelectionFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TravelcardSelectionViewModel by viewModels { viewModelFactory }
    private val args: TravelcardSelectionFragmentArgs by navArgs()

    private val adapter = ListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentListViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_view, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.list.adapter = adapter

        // The observer comes from the view model, so the view model decides how tariffs reach the
        // list. The fragment only supplies the lifecycle.
        viewModel.tariffs().observe(viewLifecycleOwner, viewModel.tariffsObserver())

        viewModel.navigation().observe(viewLifecycleOwner, Observer {
            navigate(it)
        })

        // Both observers are attached before the load starts, so the results of the load and any
        // navigation it triggers are delivered.
        viewModel.loadTariff(args.tariff)

        return binding.root
    }

    /**
     * This is false when the fragment is detached from its activity or the intent has no such
     * extra.
     */
    private fun isFromRegistration() = activity?.intent?.getBooleanExtra("from_registration", false) ?: false

    private fun navigate(navigation: TravelcardSelectionViewModel.Navigation) {
        // Every case ends in a navigate call, except ShowHalfFareDialog, which only shows a
        // dialog. OpenPassForm and ShowPassMeta push the pass form with plain navigate. Only the
        // single-meta path in navigateToTariffMetas replaces the current screen.
        when (navigation) {
            is TravelcardSelectionViewModel.Navigation.ShowHalfFareDialog -> showHalfFareDialog(navigation.tariff, navigation.halfFareMeta)
            is TravelcardSelectionViewModel.Navigation.ShowPassMeta -> navigateToPassForm(navigation.tariff, navigation.passMeta)
            is TravelcardSelectionViewModel.Navigation.ShowTariffMetas -> navigateToTariffMetas(navigation.tariff)
            // NoOp is matched by equality rather than by an `is` check. It still navigates, using
            // the actionNoOp direction.
            TravelcardSelectionViewModel.Navigation.NoOp -> navigate(TravelcardDirections.actionNoOp())
            is TravelcardSelectionViewModel.Navigation.OpenPassForm -> navigate(navigation.passForm.getDirection(isFromRegistration()))
        }
    }

    private fun showHalfFareDialog(tariff: Tariff, halfFareMeta: PassMeta.HalfFareMeta) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.AddHalfFareCardAlertTitle)
            .setMessage(R.string.AddHalfFareCardMessage)
            .setNegativeButton(R.string.GenericCancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.AddHalfFareCardConfirmAction) { dialog, _ ->
                updateLoadingState(true)
                // The completion callback clears the loading flag. The dialog is dismissed right
                // after this call without waiting for that callback.
                viewModel.addHalfFareCard(tariff, halfFareMeta) {
                    updateLoadingState(false)
                }
                dialog.dismiss()
            }
            .show()
    }

    private fun navigateToPassForm(tariff: Tariff, passMeta: PassMeta.CalsaRaMeta2) {
        navigate(PassForm(tariff, passMeta, false).getDirection(isFromRegistration()))
    }

    private fun navigateToTariffMetas(tariff: Tariff) {
        // A tariff with a single pass meta goes straight to the pass form
        if (tariff.passMetas.size == 1) {
            // For example, a tariff with passMetas of size 1 replaces this screen. A tariff with a
            // size of 0 or 2 falls through to the else branch.
            navigateReplacing(PassForm(tariff, tariff.passMetas.first(), false).getDirection(isFromRegistration()))
        } else {
            // The whole tariff is passed on, and this screen stays on the back stack.
            navigate(TravelcardDirections.toTariffMetas(tariff))
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        // loadingItem() returns a nullable pair of adapter position and item. When it returns
        // null, nothing changes.
        viewModel.loadingItem()?.let { (position, item) ->
            item.loading = isLoading
            // Only the affected row is rebound, so the changed loading flag is drawn.
            adapter.notifyItemChanged(position)
        }
    }
}
