/*
 * Lets the user enter a pass number, which the view model validates on every text change, and
 * saves it from either the keyboard's editor action or the save item of a contextual action mode.
 * The number watcher starts that action mode only when the navigation arguments carry no existing
 * pass of this type. Events from the view model decide what happens next: navigating back, asking
 * to confirm deletion, or closing the action mode after a save.
 */
package com.zalririx.pass.ui.calsaRa

import base.BaseFragment
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.pass.binding.CalsaRaFragmentBinding
import app.ui.ext.applyWindowInsets
import app.ui.ext.hideKeyboardForFragment
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.CalsaRaUiModel
import pass.details.CardNumberFormatWatcher
import calsara.ui.AccessibilityHintDelegate
import calsara.ui.PassNumberTextWatcher
import calsara.ui.CalsaRaAdapter
import calsara.ui.CalsaRaEditorActionListener
import calsara.ui.CalsaRaFragmentArgs

class CalsaRaFragment : BaseFragment() {
    private val viewModel: CalsaRaViewModel by viewModels()
    /**
     * Lazy, so one callback object is built on first use and reused by every later startActionMode
     * call.
     */
    private val actionModeCallback = lazy { newActionModeCallback() }
    private val navArgs by navArgs<CalsaRaFragmentArgs>()
    /**
     * Set in onCreateView from the navigation arguments; while it is true, openCalsaRaToolbarMenu
     * never starts the save action mode.
     */
    private var hasCalsaRa = false
    private val adapter = CalsaRaAdapter()
    /**
     * Non-null only while an action mode is running, and that is what stops a second one from
     * being started.
     */
    private var actionMode: ActionMode? = null

    private fun newActionModeCallback(): ActionMode.Callback {
        return object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.swiss_pass_edition_menu, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.title = getString(R.string.CalsaRaScreenTitle)
                // Returning false tells the framework the menu was not changed; only the title is
                // refreshed here.
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.menu_save -> {
                        viewModel.saveCalsaRa()
                        true
                    }

                    else -> false
                }
            }

            /**
             * Clearing actionMode lets openCalsaRaToolbarMenu start a new action mode after this
             * one ends, whether it was finished by the user, by Saved or by onDestroyView.
             */
            override fun onDestroyActionMode(mode: ActionMode) {
                actionMode = null
                this@CalsaRaFragment.hideKeyboardForFragment()
            }
        }
    }

    private fun onCalsaRaValidated() {
        viewModel.saveCalsaRa()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = CalsaRaFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@CalsaRaFragment.viewModel)
            // Both watchers see each edit, and the callback of the second one is what opens the
            // save action mode.
            searchInput.addTextWatcher(CardNumberFormatWatcher.create())
            searchInput.addTextWatcher(PassNumberTextWatcher {
                openCalsaRaToolbarMenu()
            })
            searchInput.setOnEditorActionListener(CalsaRaEditorActionListener {
                onCalsaRaValidated()
            })
            searchInput.accessibilityDelegate = AccessibilityHintDelegate()

            zonesRecyclerView.adapter = adapter
        }

        // The view model gets the pass form before its events are observed, and hasCalsaRa is read
        // from the same argument.
        viewModel.setPassForm(
            navArgs.passForm,
            navArgs.fromRegistration,
        )
        viewModel.loadingActionEvent.observe(viewLifecycleOwner) { action ->
            handleNavigationActions(action)
        }
        hasCalsaRa = navArgs.passForm.currentPass is CalsaRaUiModel

        // Each text change is sent for validation, so the view model's status follows every
        // keystroke.
        binding.searchInput.setOnTextChangedListener {
            viewModel.validateNumber(it.toString())
        }
        return binding.root
    }

    private fun handleNavigationActions(action: CalsaRaViewModel.PassAction) {
        when (action) {
            CalsaRaViewModel.PassAction.NotReady -> navigateBack()
            CalsaRaViewModel.PassAction.Ready -> showDeleteConfirmation()
            // Finishing the mode runs onDestroyActionMode, which clears actionMode and hides the
            // keyboard; if no mode is open, nothing happens.
            CalsaRaViewModel.PassAction.Saved -> actionMode?.finish()
        }
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun showDeleteConfirmation() {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.DeleteCalsaRaAlertTitle)
            .setMessage(R.string.DeleteCalsaRaMessage)
            .setNegativeButton(R.string.GenericCancel) { dialog, which ->
                dismissDialog(dialog, which)
            }
            .setPositiveButton(R.string.DeleteCalsaRaConfirmAction) { dialog, which ->
                confirmDeletion(dialog, which)
            }
            .show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun confirmDeletion(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Deletion runs only from the positive button; the negative button just dismisses the
        // dialog.
        viewModel.deleteCalsaRa()
    }

    override fun onDestroyView() {
        // Finished before super, so the action mode does not outlive the view whose input it
        // saves.
        actionMode?.finish()
        super.onDestroyView()
    }

    // The edit menu is only offered when no Swiss pass is set yet.
    private fun openCalsaRaToolbarMenu() {
        if (actionMode == null && !hasCalsaRa) {
            // Nothing is started when the fragment has no activity, and startActionMode may return
            // null; either way actionMode stays null, so a later watcher callback can try again.
            actionMode = activity?.startActionMode(actionModeCallback.value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets(view)
    }
}
