/*
 * A bottom-sheet dialog fragment lists companions, forwards picks to the view model, and shows
 * snackbar reports for unsupported companion types or failed states. onCreateView binds the
 * adapter, divider, toolbar menu and close action. While the view is at least STARTED, it collects
 * three view-model flows. The UI state goes to renderState, which updates the list or shows an
 * error report. The SDK state is passed back to the view model, and the menu style goes to the
 * toolbar. The binding and the current snackbar are shared state, and the binding is null outside
 * the view's lifetime.
 */
package com.zalririx.multitraveler.ui.selection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.multitraveler.domain.model.CompanionsActivityEntryPoint
import com.zalririx.multitraveler.ui.list.model.MenuStyle
import com.zalririx.multitraveler.ui.selection.model.CompanionSelectionItemUiModel
import com.zalririx.multitraveler.ui.selection.model.CompanionSelectionUiState
import com.zalririx.multitraveler.ui.selection.model.MaxBikesCompanionSelectionReport
import com.zalririx.multitraveler.ui.selection.model.MaxCompanionSelectionReport
import com.zalririx.multitraveler.ui.selection.model.MaxDogsCompanionSelectionReport
import com.zalririx.multitraveler.ui.selection.model.MaxHumanCompanionSelectionReport
import com.zalririx.multitraveler.ui.selection.model.UnavailableBikesCompanionSelectionReport
import com.zalririx.multitraveler.ui.selection.model.UnavailableDogsCompanionSelectionReport
import com.zalririx.multitraveler.ui.selection.model.UnavailableHumanCompanionSelectionReport
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import companionlist.CompanionSelectionAdapter
import databinding.CompanionSelectionBinding
import errors.ErrorMapper
import app.ui.ext.makeSnackbarForView
import extensions.ToolbarMenuBinder
import javax.inject.Inject
import kotlinx.coroutines.launch
import limits.CompanionLimitException
import timber.log.Timber
import menu.CompanionsToolbarMenu

class CompanionSelectionFragment : SelectionBaseFragment() {

    /**
     * Scoped to this fragment through viewModels(). Its uiState, sdkState and menuStyle flows
     * drive the whole screen.
     */
    private val viewModel: CompanionSelectionViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that can fire outside that
     * window read it with safe calls and skip their work when it is null.
     */
    private var binding: CompanionSelectionBinding? = null
    /**
     * Holds the last snackbar made here, so renderState can call x() on it before handling each
     * new state.
     */
    private var snackbar: Snackbar? = null

    /**
     * Injected field that must be set before onCreateView adds it to the list.
     */
    @Inject
    lateinit var dividerItemDecoration: DividerItemDecoration

    /**
     * Built at construction, before any view exists, with the two click callbacks as function
     * references. Because it outlives each view, onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = CompanionSelectionAdapter(::onClickCompanion, ::onClickUnsupportedCompanion)
    /**
     * menuStyle is a lambda, so the toolbar reads the view model's current value at each call
     * rather than a value captured at construction. The add action wraps the value it receives in
     * a CompanionCreation entry point and navigates to companion creation.
     */
    private val menuConfig = CompanionsToolbarMenu(
        isDismissable = true,
        menuStyle = { viewModel.menuStyle.value },
        onAddCompanionAction = {
            findNavController().navigate(
                CompanionSelectionFragmentDirections.actionToCompanionCreation(CompanionsActivityEntryPoint.CompanionCreation(it)),
            )
        },
    )

    private fun onClickCompanion(companion: CompanionSelectionItemUiModel) {
        viewModel.onCompanionSelected(companion)
    }

    private fun onClickUnsupportedCompanion(companionType: CompanionType) {
        // The when has a branch for every CompanionType, so it needs no else. A new enum value
        // stops this compiling until a report is chosen for it.
        val report = when (companionType) {
            CompanionType.BIKE -> UnavailableBikesCompanionSelectionReport()
            CompanionType.DOG -> UnavailableDogsCompanionSelectionReport()
            CompanionType.HUMAN -> UnavailableHumanCompanionSelectionReport()
        }
        // Nothing is shown if the view is gone or makeSnackbarForView returns null. Otherwise the
        // snackbar is stored before X() is called on it.
        binding?.coordinatorLayout?.let { makeSnackbarForView(report, it) }?.let {
            snackbar = it
            it.X()
        }
    }

    private fun expandBottomSheet(view: View, behavior: BottomSheetBehavior<*>) {
        // The height is changed to MATCH_PARENT and the params are assigned back to the view so
        // the change takes effect.
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
        behavior.t0(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Runs from the show listener. The cast throws ClassCastException unless the superclass dialog
     * is a BottomSheetDialog. If the design_bottom_sheet view is not found, only
     * setDismissWithAnimation runs.
     */
    private fun DialogInterface.configureBottomSheet() {
        val dialog = this as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.s0(true)
            expandBottomSheet(it, bottomSheetBehavior)
        }
        dialog.setDismissWithAnimation(true)
    }

    /**
     * The parameter exists only to match the navigation click listener's signature.
     */
    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onMenuUpdate(menuStyle: MenuStyle) {
        Timber.d("New menu received: $menuStyle")
        binding?.toolbar?.y()
    }

    private fun renderState(state: CompanionSelectionUiState) {
        snackbar?.x()

        when (state) {
            is CompanionSelectionUiState.Data -> {
                adapter.setSupportedCompanionTypes(state.supportedCompanionTypes)
                adapter.submitItems(state.items)
            }

            is CompanionSelectionUiState.Error -> {
                // Error handling returns early if the view is gone or the state carries no
                // exception. For example, TooManyDogs maps to MaxDogsCompanionSelectionReport,
                // while any exception outside the four limit cases goes through
                // ErrorMapper.toReport.
                val coordinatorLayout = binding?.coordinatorLayout ?: return
                val exception = state.exception ?: return

                val report = when (exception) {
                    is CompanionLimitException.TooManyCompanions -> MaxCompanionSelectionReport()

                    is CompanionLimitException.TooManyBikes -> MaxBikesCompanionSelectionReport()
                    is CompanionLimitException.TooManyDogs -> MaxDogsCompanionSelectionReport()
                    is CompanionLimitException.TooManyHumans -> MaxHumanCompanionSelectionReport()

                    else -> ErrorMapper.toReport(exception)
                }
                makeSnackbarForView(report, coordinatorLayout)?.let {
                    snackbar = it
                    it.X()
                }
            }
        }
    }

    /**
     * configureBottomSheet runs every time the dialog is shown, not once at creation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener { it.configureBottomSheet() }
    }

    // The onCreateView method is called when Fragment should create its View object hierarchy,
    // either dynamically or via XML layout inflation.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val companionSelectionBinding = CompanionSelectionBinding
            .inflate(inflater)
            .apply {
                recyclerView.adapter = adapter
                recyclerView.addItemDecoration(dividerItemDecoration)

                ToolbarMenuBinder.bind(this@CompanionSelectionFragment, menuConfig, toolbar)

                toolbar.setNavigationOnClickListener { view -> onCloseClicked(view) }
            }

        // Bound to viewLifecycleOwner, so collection ends when the view is destroyed.
        // repeatOnLifecycle cancels the three child collectors below STARTED and relaunches them
        // on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state -> renderState(state) }
                }
                launch {
                    // SDK state is collected here only to hand it to the view model, tying that
                    // work to the view's started lifetime.
                    viewModel.sdkState.collect { sdkState -> viewModel.onSdkState(sdkState) }
                }
                launch {
                    viewModel.menuStyle.collect { menuStyle -> onMenuUpdate(menuStyle) }
                }
            }
        }

        // Collectors start only once the view lifecycle reaches STARTED, after this method
        // returns, so renderState already sees this binding.
        binding = companionSelectionBinding
        return companionSelectionBinding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter first drops the RecyclerView's reference to the fragment-held
        // adapter before the binding is released.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
