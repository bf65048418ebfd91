/*
 * Shows the companions in a RecyclerView with loading, empty and error layouts, swipe-to-delete,
 * and a toolbar menu for adding a human, dog or bike. onCreateView builds the binding, adapter and
 * swipe helper, and onViewCreated then collects four flows from two view models while the view is
 * at least STARTED, each flow feeding one handler. A swipe asks the deletion view model to
 * confirm. Its ConfirmDeletion state opens a dialog through the state holder, and its Completed
 * state shows the report, restores the list and clears the deletion state. The binding and adapter
 * exist only between onCreateView and onDestroyView.
 */
package com.zalririx.multitraveler.ui.list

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
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.multitraveler.ui.deletion.CompanionDeletionUiState
import com.zalririx.multitraveler.ui.deletion.CompanionDeletionViewModel
import com.zalririx.multitraveler.ui.list.model.CompanionItem
import com.zalririx.multitraveler.ui.list.model.CompanionsListUiState
import com.zalririx.multitraveler.ui.list.model.MenuStyle
import companionlist.CompanionsAdapter
import companionlist.CompanionsSwipeHelper
import companionlist.CompanionsToolbarMenu
import databinding.CompanionsListBinding
import dialogs.DeleteCompanionStateHolder
import errorhandling.ErrorReport
import fragmentutils.AndroidSnackbar
import fragmentutils.attachMenu
import fragmentutils.navigate
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.GenericErrorReport

class CompanionsListFragment : BaseFragment() {

    /**
     * Must be injected before onCreateView runs, because that method adds it to the list.
     */
    @Inject
    lateinit var dividerItemDecoration: DividerItemDecoration

    /**
     * Nullable so the view hierarchy is not held after onDestroyView; every UI helper goes through
     * binding? and does nothing once it is null.
     */
    private var binding: CompanionsListBinding? = null

    private val companionsViewModel: CompanionsListViewModel by viewModels()
    private val deletionViewModel: CompanionDeletionViewModel by viewModels()
    private val stateHolder = DeleteCompanionStateHolder()

    /**
     * Set in onCreateView, before onViewCreated starts the canDeleteFlow collector that reads it.
     */
    private lateinit var companionsListItemTouchHelper: CompanionsSwipeHelper

    private var companionsAdapter: CompanionsAdapter? = null

    /**
     * The style provider is a lambda, so it reads the view model's current value each time it is
     * called rather than the value at construction.
     */
    private val toolbarMenu = CompanionsToolbarMenu(
        safeArgsEnabled = false,
        menuStyleProvider = { companionsViewModel.menuStyleState.value },
        onAddCompanion = { type ->
            val target = when (type) {
                CompanionType.HUMAN -> CompanionNavigationTarget.AddHuman
                CompanionType.DOG -> CompanionNavigationTarget.AddDog
                CompanionType.BIKE -> CompanionNavigationTarget.AddBike
            }
            navigate(this, target)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CompanionsListBinding.inflate(inflater)

        companionsAdapter = CompanionsAdapter(::onCompanionClicked)
        companionsListItemTouchHelper = CompanionsSwipeHelper(requireContext(), ::onSwipe)

        binding?.companionsList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = companionsAdapter
            addItemDecoration(dividerItemDecoration)
            // Swipe gestures from the helper reach onSwipe with the swiped row's adapter position.
            ItemTouchHelper(companionsListItemTouchHelper).attachToRecyclerView(this)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not kept after the view is destroyed.
        binding = null
        companionsAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs in its own launch because collect suspends until it is
            // cancelled, so a second collect after it would never start. All four are cancelled
            // below STARTED and started again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    deletionViewModel.deletionUiStateFlow.collect(::onCompanionDeletionUiState)
                }
                launch {
                    deletionViewModel.canDeleteFlow.collect(::onCanCompanionBeDeleted)
                }
                launch {
                    companionsViewModel.companionsState.collect(::onCompanionListUiState)
                }
                launch {
                    companionsViewModel.menuStyleState.collect(::onMenuUpdate)
                }
            }
        }
        attachMenu(this, toolbarMenu)
    }

    private fun onCompanionDeletionUiState(state: CompanionDeletionUiState) {
        when (state) {
            // No deletion is in progress, so the screen is left as it is.
            CompanionDeletionUiState.Idle -> Unit
            is CompanionDeletionUiState.ConfirmDeletion -> deleteCompanion(deletionViewModel, state.companionId, parentFragmentManager)
            CompanionDeletionUiState.Deleting -> showProgress()
            CompanionDeletionUiState.GenericError -> showSnackbar(GenericErrorReport())
            is CompanionDeletionUiState.Completed -> {
                showSnackbar(state.report)
                showList()
                deletionViewModel.clearDeletionState()
            }
        }
    }

    private fun onCanCompanionBeDeleted(canDelete: Boolean) {
        // Swipe-to-delete follows the deletion view model's permission, switching on and off as
        // the flow emits.
        companionsListItemTouchHelper.setSwipeEnabled(canDelete)
    }

    private fun onCompanionListUiState(companionsListUiState: CompanionsListUiState) {
        Timber.d("New state received: $companionsListUiState")
        when (companionsListUiState) {
            is CompanionsListUiState.Data -> {
                // The list is made visible before the new items are submitted, so a Data state
                // that follows Loading or Empty is not left hidden.
                showList()
                companionsAdapter?.submitList(companionsListUiState.companions)
            }

            is CompanionsListUiState.Loading -> showProgress()
            is CompanionsListUiState.Empty -> showEmptyState()
            is CompanionsListUiState.Error -> {
                // An error reuses the empty layout and adds a snackbar with the error's report.
                showEmptyState()
                showSnackbar(companionsListUiState.report)
            }
        }
    }

    private fun onMenuUpdate(menuStyle: MenuStyle) {
        Timber.d("New menu received: $menuStyle")
        // The menuStyle argument is only logged; the rebuilt menu gets the new style from
        // toolbarMenu's provider.
        requireActivity().invalidateMenu()
    }

    private fun onCompanionClicked(companionItem: CompanionItem) {
        val target = CompanionNavigationTarget.CompanionDetails(
            companionItem.id,
            companionItem.companionType,
            null,
        )
        navigate(this, target)
    }

    /**
     * Swiping the third row gives position 2, and the id of currentList[2] is sent for
     * confirmation. notifyItemChanged redraws that row back in place, so it stays visible until a
     * new list arrives.
     */
    private fun onSwipe(position: Int) {
        val companions = companionsAdapter?.currentList
        val companion = companions?.get(position)
        companion?.let {
            deletionViewModel.confirmDeletion(it.id)
            companionsAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Each of the three show helpers sets all four views, so only one of list, empty or progress
     * is visible; the footer shows only with the list.
     */
    private fun showList() = binding?.run {
        companionsProgressBar.visibility = View.GONE
        companionsList.visibility = View.VISIBLE
        companionsEmptyList.visibility = View.GONE
        companionsListFooter.visibility = View.VISIBLE
    }

    private fun showEmptyState() = binding?.run {
        companionsProgressBar.visibility = View.GONE
        companionsList.visibility = View.GONE
        companionsListFooter.visibility = View.GONE
        companionsEmptyList.visibility = View.VISIBLE
    }

    private fun showProgress() = binding?.run {
        companionsProgressBar.visibility = View.VISIBLE
        companionsList.visibility = View.GONE
        companionsListFooter.visibility = View.GONE
        companionsEmptyList.visibility = View.GONE
    }

    private fun showSnackbar(errorReport: ErrorReport) {
        binding?.let {
            // make can return null, in which case nothing is shown.
            AndroidSnackbar.make(errorReport, it.root)?.show()
        }
    }

    // Asks the user to confirm the deletion of the given companion.
    fun deleteCompanion(
        companionDeletionViewModel: CompanionDeletionViewModel,
        companionId: String,
        fragmentManager: FragmentManager
    ) {
        // Hands the view model, id and fragment manager to the state holder, which shows the
        // confirmation.
        stateHolder.showDeletionConfirmation(companionDeletionViewModel, companionId, fragmentManager)
    }
}
