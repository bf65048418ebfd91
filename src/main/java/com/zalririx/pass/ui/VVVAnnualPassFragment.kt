/*
 * Provides the screen for adding or viewing a VvvCard pass. The layout binding calls createPass
 * and showDeleteDialog on this fragment, and CreatePassViewModel holds the number, button state,
 * image state and error. onCreateView wires the binding, gives the view model the registration
 * flag and the PassForm from the navigation arguments, and loads images as they are emitted.
 * Saving and deleting both go through the view model, and a successful delete finishes the whole
 * activity.
 */
package com.zalririx.pass.ui

import base.BaseFragment
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.errors2.toDomainError
import app.pass.binding.FragmentVvvPassAddBinding
import app.ui.ext.applyWindowInsets
import app.ui.ext.loadCommunityImage
import com.zalririx.common.ToolbarActivity
import com.zalririx.common.ui.model.CommunityDrawableUiModel
import com.zalririx.pass.R as AppResources
import com.zalririx.pass.ui.model.VvvCardPass
import kotlinx.coroutines.launch
import pass.details.PassFragmentArgs as PassDetailsArgs

class VVVAnnualPassFragment : BaseFragment() {
    private val viewModelDelegate: CreatePassViewModel by viewModels()
    private val argsDelegate: PassDetailsArgs by navArgs()

    /**
     * Does nothing when the number is null, empty or blank. Otherwise it switches the button to
     * progress and then asks the view model to save a VvvCardPass built from that number.
     */
    fun createPass() {
        viewModelDelegate.passNumber.get()
            ?.takeIf { it.isNotBlank() }
            ?.let { VvvCardPass(it) }
            ?.also {
                viewModelDelegate.buttonState.set(CreatePassViewModel.ButtonState.PROGRESS)
                viewModelDelegate.savePassUiModel(it)
            }
    }

    fun showDeleteDialog() {
        // No dialog is shown unless the image state has an id; that id is the one passed to the
        // delete.
        viewModelDelegate.imageState.get()?.id?.let { passId ->
            AlertDialog.Builder(context, AppResources.style.AlertDialogStyle)
                .setTitle(AppResources.string.PassEditorDelete)
                .setMessage(AppResources.string.PassEditorDeleteDescription)
                .setNegativeButton(AppResources.string.GenericCancel, ::dismissDialog)
                .setPositiveButton(AppResources.string.PassEditorDelete) { dialog, _ ->
                    deletePass(
                        fragment = this@VVVAnnualPassFragment,
                        passId = passId,
                        dialog = dialog
                    )
                }
                .show()
        }
    }

    private fun dismissDialog(dialog: DialogInterface, option: Int) {
        dialog.dismiss()
    }

    private fun deletePass(fragment: VVVAnnualPassFragment, passId: String, dialog: DialogInterface) {
        // This runs in the fragment's lifecycleScope, so the coroutine is cancelled if the
        // fragment is destroyed first.
        fragment.lifecycleScope.launch {
            // The block runs once per confirmed delete and is not restarted on resume.
            run {
                fragment.viewModelDelegate.deletePassById(passId)
                    .onSuccess {
                        fragment.activity?.finish()
                    }
                    .onFailure {
                        fragment.viewModelDelegate.errorMessage.set(it.toDomainError())
                    }
                // The dialog is dismissed after either outcome, once deletePassById has returned.
                dialog.dismiss()
            }
        }
    }

    private fun bindPicture(binding: FragmentVvvPassAddBinding, pictureUI: CommunityDrawableUiModel?) {
        if (pictureUI == null) return
        binding.passImage.loadCommunityImage(pictureUI)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentVvvPassAddBinding.inflate(inflater, container, false)
        .apply {
            lifecycleOwner = viewLifecycleOwner
            setFragment(this@VVVAnnualPassFragment)
            setHost(viewModelDelegate)
            // The flag falls back to false when there is no activity or the intent lacks the
            // extra.
            viewModelDelegate.setSubmitted(activity?.intent?.getBooleanExtra("from_registration", false) ?: false)
            viewModelDelegate.setPassForm(argsDelegate.passForm)
            viewModelDelegate.imageEvent.observe(viewLifecycleOwner) {
                bindPicture(binding = this, pictureUI = it)
            }
            // When the form already has a current pass, TYPE_NULL keeps the soft keyboard from
            // opening on the number field.
            argsDelegate.passForm.currentPass?.let {
                numberInput.inputType = InputType.TYPE_NULL
            }
        }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarActivity)?.toolbar?.title =
            getString(AppResources.string.SelvaFenVVVCard)
        applyWindowInsets(view)
    }
}
