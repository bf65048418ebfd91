/*
 * Shows the user's companions in a list and drives it from two view models: list states toggle the
 * progress, list and empty views, and deletion states open a confirmation dialog, show progress or
 * show a snackbar. onCreateView builds the binding, adapter, swipe callback and menu provider,
 * then onViewCreated collects four flows while the view is at least STARTED. A swipe goes from the
 * touch callback to onSwipe, then to the deletion view model, and comes back as a ConfirmDeletion
 * state that opens the dialog. binding and adapter are cleared in onDestroyView, so view helpers
 * called after that do nothing.
 */
package com.zalririx.companions.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentCompanionsListBinding
import app.companion2.CompanionDeleteOption
import app.companions2.CompanionListAdapter
import app.companions2.CompanionMenuProvider
import companionlist.CompanionsListViewModel
import app.companions2.SwipeToDeleteCallback
import app.error2.ErrorMessage
import timber.log.Timber
import app.menu2.AppMenuInflater
import app.ui.ext.addMenuProviderToFragment
import app.ui.ext.makeSnackbarForView
import app.ui.ext.navigateFromFragment
import companion.CompanionDeletionState as CompanionDeletionUiState
import companion.CompanionDeletionViewModel
import companion.deletion.CompanionDeletionDialog
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.ui.list.model.CompanionItem
import com.zalririx.companions.ui.list.model.CompanionsListUiState
import com.zalririx.companions.ui.list.model.MenuStyle
import kotlinx.coroutines.launch

/**
 * Fragment that displays the list of Companions.
 * Responsibilities:
 * - Observe CompanionsListViewModel and the companion deletion view model
 * - Render list + empty/loading/error states
 * - Handle swipe-to-delete gestures and show confirmation dialogs
 * - Host CompanionMenuProvider for the "add companion" menu
 */
class CompanionsListFragment : CompanionsListFragmentBase() {

    // View Binding (nullable since lifecycle) -------------------------------
    private var binding: FragmentCompanionsListBinding? = null

    // Adapter (recreated on view creation) ----------------------------------
    private var adapter: CompanionListAdapter? = null

    // Swipe gesture callback for deletion -----------------------------------
    private lateinit var companionsListItemTouchHelper: SwipeToDeleteCallback

    // Menu provider responsible for the add-companion actions ----------------
    private var menuProvider: CompanionMenuProvider? = null

    // Dialog helper for deletion confirmations -------------------------------
    private val companionDeletionDialog = CompanionDeletionDialog()

    // RecyclerView decoration added to separate list items
    lateinit var dividerItemDecoration: DividerItemDecoration

    // ViewModels ------------------------------------------------------------
    private val companionsListViewModel: CompanionsListViewModel by viewModels()
    /**
     * Both view models come from viewModels(), so they are scoped to this fragment rather than to
     * its view and keep their state across view recreation.
     */
    private val companionDeletionViewModel: CompanionDeletionViewModel by viewModels()

    /** Update swipe-to-delete functionality based on the ability to delete. */
    private fun onCanCompanionBeDeleted(canBeDeleted: Boolean) {
        // The lateinit callback is already assigned here, because the canDelete collection starts
        // in onViewCreated, after onCreateView has set it.
        companionsListItemTouchHelper.setTrashEnabled(canBeDeleted)
    }

    /** Navigate to the companion details screen. */
    private fun onCompanionClicked(companionItem: CompanionItem) {
        // The tapped item's id and companionType are both passed in the navigation action.
        navigateFromFragment(
            navigation =
                CompanionCreationAction.ToCompanionDetails(
                    travelCompanionId = companionItem.id,
                    travelCompanionType = companionItem.companionType,
                ),
        )
    }

    /** React to the companion deletion UI state. */
    private fun onCompanionDeletionUiState(uiState: CompanionDeletionUiState) {
        when (uiState) {
            CompanionDeletionUiState.Idle -> {
                /* Idle - nothing to do */
            }

            is CompanionDeletionUiState.ConfirmDeletion -> {
                // The dialog gets the view model itself, the raw id string from companionId.value,
                // and the parent fragment manager that hosts it.
                showCompanionDeletionDialog(
                    companionDeletionViewModel = companionDeletionViewModel,
                    companionId = uiState.companionId.value,
                    fragmentManager = parentFragmentManager,
                )
            }

            // Deleting reuses the list's loading layout, so the list stays hidden until a later
            // state calls showList or another visibility helper.
            CompanionDeletionUiState.Deleting -> {
                showProgress()
            }

            CompanionDeletionUiState.Deleted -> {
                // Deleted shows a snackbar built from a new CompanionDeleteOption, which goes
                // through the same showError path as error reports.
                showError(CompanionDeleteOption())
            }

            is CompanionDeletionUiState.Error -> {
                // The report is shown first, then the list is made visible again to undo the
                // progress view from Deleting.
                showError(uiState.report)
                showList()
                // The error is dismissed once it has been handled here.
                companionDeletionViewModel.dismissError()
            }
        }
    }

    /** Render the current UI state. */
    private fun onCompanionListUiState(state: CompanionsListUiState) {
        // Every list state is logged before it is rendered.
        Timber.i("New state received: $state")
        when (state) {
            is CompanionsListUiState.Data -> {
                showList()
                // If the view has been destroyed, adapter is null and the new list is dropped. The
                // visibility change is also skipped, because binding is null as well.
                adapter?.submitList(state.companions)
            }
            is CompanionsListUiState.Empty -> {
                showEmptyState()
            }
            is CompanionsListUiState.Error -> {
                // Error shows the empty-state text plus a snackbar, so no stale list stays on
                // screen.
                showEmptyState()
                showError(state.report)
            }
            is CompanionsListUiState.Loading -> {
                showProgress()
            }
        }
    }

    /** Navigate to creation screen for the provided companion type. */
    private fun navigateToCompanionCreation(companionType: CompanionType) {
        // This when is used as an expression, so it must cover every CompanionType. Adding a type
        // without a branch here will not compile.
        val directions =
            when (companionType) {
                CompanionType.HUMAN -> CompanionCreationAction.ToHumanCompanionCreation
                CompanionType.DOG -> CompanionCreationAction.ToDogCompanionCreation
                CompanionType.BIKE -> CompanionCreationAction.ToBikeCompanionCreation
            }
        navigateFromFragment(navigation = directions)
    }

    /** Update menu style in the activity. */
    private fun onMenuUpdate(menuStyle: MenuStyle) {
        Timber.i("New menu received: $menuStyle")
        // The style argument is only logged. invalidateMenu makes the activity rebuild its menu,
        // and the provider then reads the current style through currentMenuStyle.
        requireActivity().invalidateMenu()
    }

    // ---------------------------------------------------------------------
    // Swipe-to-delete handling
    // ---------------------------------------------------------------------
    private fun onSwipe(position: Int) {
        // The position from the swipe callback indexes the adapter's currentList. A null adapter
        // (after onDestroyView) ends the call.
        val companionItem = adapter?.currentList?.get(position) ?: return
        val companionId = companionItem.id
        companionDeletionViewModel.requestConfirmation(companionId)
        // Rebinding the swiped row draws it back in place while the confirmation is pending, so it
        // does not stay swiped away.
        adapter?.notifyItemChanged(position)
    }

    // ---------------------------------------------------------------------
    // UI visibility helpers
    // ---------------------------------------------------------------------
    private fun showList() {
        // Each visibility helper sets all four views, so only one of progress, list or empty text
        // is visible at a time. The footer is shown only together with the list.
        binding?.apply {
            progressBar.visibility = View.GONE
            companionsList.visibility = View.VISIBLE
            emptyListText.visibility = View.GONE
            listFooter.visibility = View.VISIBLE
        }
    }

    private fun showEmptyState() {
        binding?.apply {
            progressBar.visibility = View.GONE
            companionsList.visibility = View.GONE
            emptyListText.visibility = View.VISIBLE
            listFooter.visibility = View.GONE
        }
    }

    private fun showProgress() {
        binding?.apply {
            progressBar.visibility = View.VISIBLE
            companionsList.visibility = View.GONE
            emptyListText.visibility = View.GONE
            listFooter.visibility = View.GONE
        }
    }

    /**
     * makeSnackbarForView may return null, in which case nothing is shown.
     */
    private fun showError(report: ErrorMessage) {
        binding?.let { binding ->
            val snackbar = report.makeSnackbarForView(binding.root)
            snackbar?.show()
        }
    }

    /**
     * Shows the companion deletion confirmation dialog.
     *
     * @param companionId The id of the companion that is to be deleted.
     * @param fragmentManager The fragment manager responsible for showing the dialog.
     */
    fun showCompanionDeletionDialog(
        companionDeletionViewModel: CompanionDeletionViewModel,
        companionId: String,
        fragmentManager: FragmentManager,
    ) {
        // One CompanionDeletionDialog instance is created with the fragment and reused for every
        // confirmation.
        companionDeletionDialog.show(
            companionDeletionViewModel = companionDeletionViewModel,
            companionId = companionId,
            fragmentManager = fragmentManager,
        )
    }

    // Fragment lifecycle -------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is inflated without the container. It is held until onDestroyView sets it to
        // null.
        binding = FragmentCompanionsListBinding.inflate(inflater)

        // Set up adapter with click listener
        adapter =
            CompanionListAdapter { companionItem: CompanionItem ->
                onCompanionClicked(companionItem)
            }

        // Set up swipe to delete
        companionsListItemTouchHelper =
            SwipeToDeleteCallback(requireContext()) { position: Int ->
                onSwipe(position)
            }

        // Configure RecyclerView
        binding?.companionsList?.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a plain adapter would mean the RecyclerView's own property, so the
            // qualified this is needed to assign the fragment's adapter.
            adapter = this@CompanionsListFragment.adapter
            // dividerItemDecoration is lateinit, so it must be assigned before onCreateView
            // reaches this line.
            addItemDecoration(dividerItemDecoration)
            // attach gesture helper
            ItemTouchHelper(companionsListItemTouchHelper).attachToRecyclerView(this)
        }

        // Add options menu for creating companions
        val menuProvider = CompanionMenuProvider(
            context = requireContext(),
            parent = container,
            getAppMenuItemsProvider = AppMenuInflater(),
            useIcons = false,
            menuStyle = { currentMenuStyle() },
            navigate = { type -> navigateToCompanionCreation(type) }
        )
        // The provider is also kept in a field so the fragment holds a reference to it after this
        // method returns.
        this.menuProvider = menuProvider
        addMenuProviderToFragment(
            menuProvider = menuProvider,
        )

        // When binding is non-null, the root of the inflated binding is the fragment's view.
        return binding?.root
    }

    /**
     * Returns the current menu style from the ViewModel state.
     */
    private fun currentMenuStyle(): MenuStyle {
        // Reading .value gives the latest style at the moment the menu is built, not when the
        // provider was created.
        return companionsListViewModel.menuStyle.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding and adapter lets the view tree be released. Later calls to the
        // visibility helpers, onSwipe or submitList then do nothing until onCreateView creates new
        // ones.
        binding = null
        adapter = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The scope belongs to the view lifecycle, so the collectors end with the view.
        // repeatOnLifecycle cancels them at STOPPED and starts them again at each STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each flow runs in its own child coroutine, so a collector that never
                    // completes does not block the others.
                    companionDeletionViewModel.state.collect(::onCompanionDeletionUiState)
                }

                launch {
                    // canDelete turns swiping on or off through the touch callback.
                    companionDeletionViewModel.canDelete.collect(::onCanCompanionBeDeleted)
                }

                launch {
                    // List states go to onCompanionListUiState, which sets the visibility and
                    // submits the list.
                    companionsListViewModel.uiState.collect(::onCompanionListUiState)
                }

                launch {
                    // Every menuStyle emission invalidates the activity's menu.
                    companionsListViewModel.menuStyle.collect(::onMenuUpdate)
                }
            }
        }
    }
}
