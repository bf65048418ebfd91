/*
 * Shows a dialog, cast to a BottomSheetDialog, that lists companions to pick, passes each pick to
 * the view model and shows the view model's state as list contents or snackbars. onCreateDialog
 * adds a show listener that opens the sheet at full height. onCreateView inflates the binding,
 * wires the list adapter and the toolbar menu, and collects three view-model flows while the view
 * is at least started. The binding and menu provider exist only between onCreateView and
 * onDestroyView. Both a cancel and the toolbar's navigation button finish the host activity.
 */
package com.zalririx.companions.ui.selection

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.common.NavHostActivity
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import com.zalririx.companions.ui.list.model.MenuStyle
import com.zalririx.companions.ui.selection.model.CompanionSelectionItemUiModel
import com.zalririx.companions.ui.selection.model.CompanionSelectionUiState
import com.zalririx.companions.ui.selection.model.MaxBikesCompanionSelectionReport
import com.zalririx.companions.ui.selection.model.MaxCompanionSelectionReport
import com.zalririx.companions.ui.selection.model.MaxDogsCompanionSelectionReport
import com.zalririx.companions.ui.selection.model.MaxHumanCompanionSelectionReport
import com.zalririx.companions.ui.selection.model.UnavailableBikesCompanionSelectionReport
import com.zalririx.companions.ui.selection.model.UnavailableDogsCompanionSelectionReport
import com.zalririx.companions.ui.selection.model.UnavailableHumanCompanionSelectionReport
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import selection.CompanionSelection
import app.binding.FragmentCompanionSelectionBinding
import app.companion4.CompanionSelectionAdapter
import app.companion4.CompanionSelectionViewModel
import app.companions2.CompanionMenuProvider
import app.error2.ApiError
import app.errors2.toDomainError
import timber.log.Timber
import app.menu2.AppMenuInflater
import app.ui.ToolbarAccessibility
import app.ui.ext.addMenuProviderToToolbar
import app.ui.ext.makeSnackbarForView

@AndroidEntryPoint
class CompanionSelectionFragment : CompanionSelectionFragmentBase() {

    /**
     * Added to the list in onCreateView, which runs after Hilt has injected the fragment, so the
     * lateinit is set by then.
     */
    @Inject
    lateinit var dividerItemDecoration: DividerItemDecoration

    /**
     * Non-null only between onCreateView and onDestroyView; the click and render paths use safe
     * calls, so they do nothing while no view exists.
     */
    private var binding: FragmentCompanionSelectionBinding? = null

    /**
     * Holds the last snackbar shown, so renderState can dismiss it before it draws the next state.
     */
    private var snackbar: Snackbar? = null

    private val viewModel: CompanionSelectionViewModel by viewModels()

    /**
     * Holds the toolbar's menu provider, not a list adapter; it is rebuilt with each view and
     * cleared with it.
     */
    private var listAdapter : CompanionMenuProvider? = null

    private val menuHelper = ToolbarAccessibility()

    /**
     * A MATCH_PARENT height and the expanded state together make the sheet open at full screen
     * height instead of at its content height.
     */
    private fun configureBottomSheet(bottomSheet: View, behaviour: BottomSheetBehavior<*>) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
    }


    /**
     * Created once per fragment instance, so it outlives any single view; onDestroyView detaches
     * it from the RecyclerView.
     */
    private val companionAdapter = CompanionSelectionAdapter(
        onClickingCompanion = { onClickCompanion(it) },
        onClickingUnsupportedCompanion = { onClickUnsupportedCompanion(it) },
    )

    private fun onClickCompanion(companionItem: CompanionSelectionItemUiModel) {
        viewModel.onCompanionSelected(companionItem)
    }

    /**
     * Picks the report that matches the tapped type and shows it as a snackbar on the container.
     * Nothing is shown if there is no view or if makeSnackbarForView returns null.
     */
    private fun onClickUnsupportedCompanion(companionType: CompanionType) {
        val message = when (companionType) {
            CompanionType.BIKE -> UnavailableBikesCompanionSelectionReport()
            CompanionType.DOG -> UnavailableDogsCompanionSelectionReport()
            CompanionType.HUMAN -> UnavailableHumanCompanionSelectionReport()
        }
        binding?.container?.let { container ->
            makeSnackbarForView(message, container)?.let {
                snackbar = it
                it.show()
            }
        }
    }

    private fun onBottomSheetShow(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The bottom sheet view is looked up through the dialog, not taken from the fragment layout.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            // With the collapsed state skipped, dragging the sheet down hides it instead of
            // leaving it at peek height.
            behaviour.setSkipCollapsed(true)
            configureBottomSheet(bottomSheet, behaviour)
        }
        bottomSheetDialog.setDismissWithAnimation(true)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The sheet is its activity's only screen: a cancel (back, a swipe down) ends the activity
        // with it, as the toolbar's navigation does, instead of leaving the activity empty.
        activity?.finish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listener is set here because the sheet view and its behaviour can only be looked up
        // after the dialog is shown.
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener{ onBottomSheetShow(it) }
        }
    }

    /**
     * Reads the current value at the moment of the call. The menu provider calls this lambda, so a
     * menu rebuilt after onMenuUpdate gets the latest style.
     */
    private fun getMenuStyle() : MenuStyle {
        return viewModel.menuStyleState.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the dialog supplies the window the root is shown in.
        binding = FragmentCompanionSelectionBinding.inflate(inflater)
        binding!!.selectedTravellersList.adapter = companionAdapter
        binding!!.selectedTravellersList.addItemDecoration(dividerItemDecoration)
        // The provider's navigate callback opens the creation screen for the type chosen from the
        // menu.
        listAdapter = CompanionMenuProvider(requireContext(), container, AppMenuInflater(),
            useIcons = true,
            menuStyle = { getMenuStyle() },
            navigate = { navigateToCompanionCreation(it) })
        addMenuProviderToToolbar(listAdapter!!, binding!!.toolbar)
        binding!!.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        (activity as? NavHostActivity)?.toolbar?.isVisible = false
        // Passes the menu items present at this point, after the provider has been added.
        setupToolbar(
            resources,
            binding!!.toolbar,
            binding!!.toolbar.menu.children
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects the view model's flows while the view is at least started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The three collectors run side by side. Each is cancelled when the view drops
                // below STARTED and restarted when it comes back.
                launch { viewModel.uiState.collect { renderState(it) } }
                // The fragment only relays SDK state back to the view model, which decides what
                // changes.
                launch { viewModel.getSdkState().collect { viewModel.onSdkStateChanged(it) } }
                launch { viewModel.menuStyleState.collect { onMenuUpdate(it) } }
            }
        }
        applyActivityTransition(requireActivity())
        return binding!!.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here so the RecyclerView is not kept
        // alive through it.
        binding?.selectedTravellersList?.adapter = null
        binding = null
        listAdapter = null
        super.onDestroyView()
    }

    private fun navigateToCompanionCreation(companionType: CompanionType) {
        // The type is wrapped in a creation entry point to build the navigation argument.
        val direction = CompanionSelectionDirections
            .create(CompanionsActivityEntryPoint.CompanionCreation(companionType))
        findNavController().navigate(direction)
    }

    private fun onNavigationClick(it: View) {
        activity?.finish()
    }

    private fun onMenuUpdate(menuStyle: MenuStyle) {
        Timber.d("New menu received: " + menuStyle)
        // Makes the menu rebuild, and the rebuild reads the new style through getMenuStyle.
        requireActivity().invalidateMenu()
    }

    private fun renderState(uiState: CompanionSelectionUiState) {
        // Runs for every state, including Data, so an error snackbar goes away once new data
        // arrives.
        snackbar?.dismiss()
        Timber.d("Ui State "+uiState)
        when (uiState) {
            is CompanionSelectionUiState.Error -> binding?.container?.let { container ->
                val error = when (uiState.exception) {
                    is CompanionSelection.MaxCompanionSelection -> MaxCompanionSelectionReport()
                    is CompanionSelection.MaxBikesCompanionSelection -> MaxBikesCompanionSelectionReport()
                    is CompanionSelection.MaxDogsCompanionSelection -> MaxDogsCompanionSelectionReport()
                    is CompanionSelection.MaxHumanCompanionSelection -> MaxHumanCompanionSelectionReport()
                    else -> uiState.exception?.toDomainError() ?: ApiError()
                }
                makeSnackbarForView(error, container)?.let {
                    snackbar = it
                    it.show()
                }
            }

            is CompanionSelectionUiState.Data -> {
                // Supported types are set before the list is submitted, so rows bound from this
                // list see the current types.
                companionAdapter.supportedTypes = uiState.supportedCompanionTypes
                companionAdapter.submitList(uiState.items)
                // The empty text and the list are toggled with the same flag: with empty true only
                // the text shows, with false only the list.
                binding?.emptyDescription?.isVisible = uiState.empty
                binding?.selectedTravellersList?.isVisible = !uiState.empty
            }

            else -> {

            }
        }
    }

    private fun applyActivityTransition(activity: FragmentActivity) {
        // overrideActivityTransition is only available from API 34; on older versions the default
        // transitions stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.apply {
                // Slides the sheet's activity in from below when it opens. The 0 means the
                // activity underneath is not animated.
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    com.zalririx.companions.R.anim.slide_in_up,
                    0
                )
                // On close, the outgoing activity slides down. The 0 means the activity that
                // returns is not animated.
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE,
                    0,
                    com.zalririx.companions.R.anim.slide_out_down
                )
            }
        }
    }

    /**
     * Public entry that passes the resources, toolbar and menu items to the shared
     * ToolbarAccessibility helper.
     */
    fun setupToolbar(resources: Resources, toolbar: Toolbar, menuItems: Sequence<MenuItem>) {
        menuHelper.configure(resources, toolbar, menuItems)
    }

}
