/*
 * Lets the user enter, save or delete a CalsaRa number through CalsaRaViewModel, which is seeded
 * from the navigation argument and whose navigationAction stream drives leaving the screen or
 * asking to delete. Typing in the card field opens a contextual action mode with a save item, but
 * only when the screen started without a value. The keyboard's editor action also saves.
 * actionMode holds the single live mode and is cleared when that mode is destroyed, so another can
 * be started.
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import com.zalririx.androidkit.databinding.FragmentCalsaRaLegacyBinding
import com.zalririx.androidkit.settings.ticket.pass.calsaRa.CalsaRaViewModel.NavigationActions
import com.zalririx.androidkit.utils.text.watcher.InputFormatter
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class LegacyCalsaRaFragment: DaggerFragment() {

    /**
     * Non-null only while the contextual mode is showing. onDestroyActionMode resets it to null.
     */
    private var actionMode: ActionMode? = null

    /**
     * True when navArgs carried a CalsaRa. It stops typing from opening the save mode when an
     * existing value is being edited.
     */
    private var hasInitialValue: Boolean = false

    private val actionCallback: ActionMode.Callback by lazy { createActionCallback() }

    /**
     * The factory lambda reads the injected field, so viewModel must not be touched before
     * DaggerFragment has injected it in onAttach.
     */
    private val viewModel: CalsaRaViewModel by viewModels(ownerProducer = { this }, factoryProducer = { viewModelFactory })

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs: CalsaRaArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentCalsaRaLegacyBinding>(
            inflater, R.layout.fragment_swiss_pass_legacy,
            container, false
        )
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LegacyCalsaRaFragment.viewModel

            txtCardNumber.addTextChangedListener(InputFormatter.creditCard())
            // Every text change asks openCalsaRaToolbarMenu to open the mode. Once one is active,
            // repeated calls do nothing.
            txtCardNumber.addTextChangedListener(SimpleTextWatcher(this@LegacyCalsaRaFragment::openCalsaRaToolbarMenu))
            txtCardNumber.setOnEditorActionListener(EditorActionListener(this@LegacyCalsaRaFragment::onCalsaRaValidated))
        }

        viewModel.run {
            // The argument may be null, and only that case lets typing open the action mode.
            loadCalsaRa(navArgs.calsaRa)
            navigationAction.observe(viewLifecycleOwner, Observer(this@LegacyCalsaRaFragment::handleNavigationActions))
        }

        hasInitialValue = navArgs.calsaRa != null || false

        return binding.root
    }

    override fun onDestroyView() {
        // Finish the actionMode AND remove the reference for this one
        actionMode?.finish()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.findViewById<Toolbar>(R.id.toolbar)?.title = getString(R.string.CalsaRaScreenTitle)
    }

    private fun createActionCallback() = object: ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when(item.itemId) {
                R.id.menu_save -> {
                    viewModel.saveCalsaRa()
                    true
                }
                else -> false
            }
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.swiss_pass_edition_menu, menu)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Clearing the field here also covers the user closing the mode themselves, so a later
            // keystroke can start a new one.
            actionMode = null
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.title = getString(R.string.CalsaRaScreenTitle)
            // The title is set each time the mode is prepared. Returning false reports that the
            // menu itself was not changed.
            return false
        }
    }

    private fun handleNavigationActions(action: NavigationActions) {
        when(action) {
            NavigationActions.Exit -> {
                // Exit closes any open action mode first, while Saved goes straight to the same
                // navigation call.
                actionMode?.finish()
                findNavController().t()
            }
            NavigationActions.Saved -> findNavController().t()
            NavigationActions.Delete -> showDeleteDialog()
            else -> {}
        }
    }

    private fun showDeleteDialog() {
        // Deletion only runs from the confirm button. Cancel just dismisses and leaves the pass in
        // place.
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(R.string.DeleteCalsaRaAlertTitle)
                .setMessage(R.string.DeleteCalsaRaMessage)
                .setNegativeButton(R.string.GenericCancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.DeleteCalsaRaConfirmAction) { dialog, _ ->
                    dialog.dismiss()
                    // Actually delete the pass
                    viewModel.deleteCalsaRa()
                }
                .show()
    }

    private fun onCalsaRaValidated() {
        viewModel.saveCalsaRa()
    }

    private fun openCalsaRaToolbarMenu() {
        // For example, with a new entry and no mode open, the first keystroke starts one and later
        // keystrokes find actionMode set. If there is no activity, actionMode stays null and the
        // next keystroke tries again.
        if (actionMode == null && !hasInitialValue) {
            actionMode = activity?.startActionMode(actionCallback)
        }
    }
}
