/*
 * Screen for entering or editing a pass number: it formats the input while the user types and
 * saves it through CalsaRaViewModel. onCreateView wires the binding, hands the navigation
 * arguments' pass form to the view model and observes its loadingActionEvent. Each PassAction then
 * decides the outcome: Ready asks the user to confirm a delete, while Saved and NotReady navigate
 * back. Typing can open a contextual action mode with a save item, but only when no pass exists
 * yet and no mode is already open. The fragment tracks the open mode in actionMode and finishes it
 * on save and when the view is destroyed.
 */
package com.zalririx.pass.ui.calsaRa

import base.BaseFragment
import android.app.AlertDialog
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.pass.binding.CalsaRaNumberBinding
import com.zalririx.common.ToolbarActivity
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.CalsaRaUiModel
import pass.details.CardNumberFormatWatcher
import calsara.ui.AccessibilityHintDelegate
import calsara.ui.LegacyCalsaRaFragmentArgs
import calsara.ui.PassNumberTextWatcher
import calsara.ui.CalsaRaEditorActionListener

/**
 * Fragment to capture and/or edit the Swiss Pass number.
 */
class LegacyCalsaRaFragment : BaseFragment() {

    private val viewModel: CalsaRaViewModel by viewModels()

    /**
     * These are the navigation arguments, despite the name; their pass form seeds the view model
     * and sets hasCalsaRa.
     */
    private val sharedViewModel: LegacyCalsaRaFragmentArgs by navArgs()

    /**
     * Created lazily, so the same callback instance is reused every time the action mode starts.
     */
    private val callback by lazy { createActionModeCallback() }

    /**
     * Non-null while the action mode is shown; onDestroyActionMode resets it, so a later text
     * change can open the mode again.
     */
    private var actionMode: ActionMode? = null

    /**
     * True when the form already holds a CalsaRaUiModel; in that case typing never opens the save
     * action mode.
     */
    private var hasCalsaRa = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<CalsaRaNumberBinding>(
                inflater, R.layout.fragment_swiss_pass_legacy, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.searchInput.addTextWatcher(CardNumberFormatWatcher.create())
        // The watcher calls back on text changes, and the callback may start the save action mode.
        binding.searchInput.addTextWatcher(PassNumberTextWatcher(::openCalsaRaToolbarMenu))
        // The keyboard's editor action saves directly, the same as the menu's save item.
        binding.searchInput.setOnEditorActionListener(CalsaRaEditorActionListener(::onCalsaRaValidated))
        binding.searchInput.accessibilityDelegate = AccessibilityHintDelegate()

        viewModel.setPassForm(sharedViewModel.passForm)

        // Observing with viewLifecycleOwner stops event delivery once the view is destroyed.
        viewModel.loadingActionEvent.observe(viewLifecycleOwner) { action ->
            handleNavigationActions(action)
        }

        hasCalsaRa = sharedViewModel.passForm.currentPass is CalsaRaUiModel

        return binding.root
    }

    private fun onCalsaRaValidated() {
        viewModel.saveCalsaRa()
    }

    private fun handleNavigationActions(action: CalsaRaViewModel.PassAction) {
        when (action) {
            // Deletion happens only through the dialog's positive button, never directly on Ready.
            CalsaRaViewModel.PassAction.Ready -> showDeleteConfirmation()
            CalsaRaViewModel.PassAction.Saved -> {
                // Finishes the contextual bar before leaving, so it does not stay over the
                // previous screen.
                actionMode?.finish()
                findNavController().navigateUp()
            }
            CalsaRaViewModel.PassAction.NotReady -> findNavController().navigateUp()
        }
    }

    private fun showDeleteConfirmation() {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(R.string.DeleteCalsaRaAlertTitle)
                .setMessage(R.string.DeleteCalsaRaMessage)
                .setNegativeButton(R.string.GenericCancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.DeleteCalsaRaConfirmAction) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.deleteCalsaRa()
                }
                .show()
    }

    private fun openCalsaRaToolbarMenu() {
        // Allows at most one action mode at a time, and none when a pass already exists.
        if (actionMode == null && !hasCalsaRa) {
            // Yields null when no activity is attached, which leaves the mode closed.
            actionMode = activity?.startActionMode(callback)
        }
    }

    private fun createActionModeCallback() = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater: MenuInflater = mode.menuInflater
            inflater.inflate(R.menu.swiss_pass_edition_menu, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.title = getString(R.string.CalsaRaScreenTitle)
            // Returning false reports that the menu itself was not changed.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.menu_save -> {
                    viewModel.saveCalsaRa()
                    // Returns from the function, marking the click as consumed.
                    return true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarActivity)?.let {
            it.toolbar?.title = getString(R.string.CalsaRaScreenTitle)
        }
    }

    override fun onDestroyView() {
        // Ends the action mode together with the view, so its save item cannot fire against a
        // destroyed view.
        actionMode?.finish()
        super.onDestroyView()
    }
}
