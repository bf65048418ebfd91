/*
 * Edits a pass number in a fragment bound to CalsaRaViewModel, which it builds through the
 * injected factory. Typing in the number field opens a contextual action mode with a save item,
 * but only when no pass came in the navigation arguments. Saving from that menu and the keyboard's
 * editor action both call viewModel.validate(). The view model sends back navigation actions: go
 * back, ask to confirm a delete, or close the action mode. The fields actionMode and hasArgsPass
 * carry state between the text listener, the action mode callback and those navigation actions.
 */
package com.zalririx.androidkit.settings.ticket.pass.calsaRa

import android.app.AlertDialog
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import com.zalririx.androidkit.common.adapter.LinkedPassAdapter
import com.zalririx.androidkit.common.fragment.onActionModeDestroyed
import com.zalririx.androidkit.databinding.FragmentCalsaRaBinding
import calsara.ui.PassNumberTextWatcher
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class CalsaRaFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: CalsaRaViewModel by viewModels { viewModelFactory }
    private val linkedPassAdapter = LinkedPassAdapter()
    /**
     * Holds the running action mode, or null when none is shown; openCalsaRaToolbarMenu checks it
     * for null so a second one is not started.
     */
    private var actionMode: ActionMode? = null
    private var hasArgsPass = false

    /**
     * Lazy, so one callback instance is built on first use and reused each time the action mode
     * starts again.
     */
    private val actionModeCallback by lazy {
        createActionModeCallback()
    }

    private fun createActionModeCallback(): ActionMode.Callback {
        return object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                val inflater = mode.menuInflater
                inflater.inflate(R.menu.swiss_pass_edition_menu, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.title = getString(R.string.CalsaRaScreenTitle)
                // Returning false tells the framework the menu was not changed here; the title is
                // still set each time the mode is prepared.
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return when (item.itemId) {
                    // Save runs the same validation as the keyboard's editor action on the number
                    // field.
                    R.id.menu_save -> {
                        onCalsaRaValidated()
                        true
                    }
                    else -> false
                }
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // Clearing the reference lets the next text change open the action mode again.
                actionMode = null
                this@CalsaRaFragment.onActionModeDestroyed()
            }
        }
    }

    private val navArgs: CalsaRaFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentCalsaRaBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_swiss_pass, container, false)

        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CalsaRaFragment.viewModel
            passNumberEdit.addTextChangedListener(PassNumberTextWatcher.create())
            // Both watchers run on every edit, so any change to the text can open the save menu.
            passNumberEdit.addTextChangedListener(
                TextChangedListener(this@CalsaRaFragment::openCalsaRaToolbarMenu)
            )
            passNumberEdit.setOnEditorActionListener(
                EditorActionListener(this@CalsaRaFragment::onCalsaRaValidated)
            )
            linkedPassList.adapter = linkedPassAdapter

            with(this@CalsaRaFragment.viewModel) {
                // The view model receives the nullable pass and the pass number from the
                // navigation arguments before its outputs are observed.
                initialize(navArgs.pass, navArgs.passNumber)
                navigationActions.observe(
                    viewLifecycleOwner,
                    Observer(this@CalsaRaFragment::handleNavigationActions)
                )
            }

            // Read by openCalsaRaToolbarMenu to keep the save menu closed for an existing pass.
            hasArgsPass = navArgs.pass != null
            // Each tariffs update goes straight back into the view model, and the observer stops
            // when the view lifecycle ends.
            this@CalsaRaFragment.viewModel.tariffs.observe(
                viewLifecycleOwner,
                Observer(this@CalsaRaFragment.viewModel::onTariffsLoaded)
            )

            return root
        }
    }

    override fun onDestroyView() {
        // Finishing the mode here keeps it from outliving the view; onDestroyActionMode then sets
        // actionMode back to null.
        actionMode?.finish()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = getString(R.string.CalsaRaScreenTitle)
    }

    private fun handleNavigationActions(action: CalsaRaViewModel.NavigationActions) {
        when (action) {
            CalsaRaViewModel.NavigationActions.NavigateBack -> navigateBack()
            CalsaRaViewModel.NavigationActions.ShowDeleteDialog -> showDeleteDialog()
            // Safe-call makes this do nothing when no action mode is open.
            CalsaRaViewModel.NavigationActions.CloseActionMode -> actionMode?.finish()
        }
    }

    private fun navigateBack() = requireActivity().onBackPressed()

    private fun showDeleteDialog() {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.DeleteCalsaRaAlertTitle)
            .setMessage(R.string.DeleteCalsaRaMessage)
            .setNegativeButton(R.string.GenericCancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.DeleteCalsaRaConfirmAction) { dialog, _ ->
                dialog.dismiss()
                // Only the positive button deletes; the negative one just dismisses the dialog.
                viewModel.deletePass()
            }
            .show()
    }

    private fun onCalsaRaValidated() {
        viewModel.validate()
    }

    private fun openCalsaRaToolbarMenu() {
        // Example: when editing an existing pass, hasArgsPass is true, so typing never shows the
        // save menu; for a new pass, the first edit opens it and later edits leave it alone.
        if (actionMode == null && !hasArgsPass) {
            actionMode = activity?.startActionMode(actionModeCallback)
        }
    }

}
