/*
 * Adds, edits or deletes a card pass by card number. The screen's state and network results live
 * in a view model. The layout gets this fragment through binding, so it can call submitCardNumber
 * and showDeleteDialog. Opening with an existing pass puts the screen in edit mode, where the card
 * number can't be typed. Add results go to the view model's own observer. Delete results are
 * handled here: success closes the activity and failure shows the reason.
 */
package com.zalririx.androidkit.settings.ticket.pass

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import app.pass.binding.FragmentVvvPassAddBinding
import com.zalririx.androidkit.sdk.domain.pass.VvvCardPass
import com.zalririx.androidkit.utils.resource.Resource
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class VVVAnnualPassFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: VvvAnnualPassViewModel by viewModels { viewModelFactory }

    private val args by navArgs<VvvPassArgs>()

    fun submitCardNumber() {
        val value = viewModel.cardNumber.value
        // Null or blank input does nothing, so no request is made and the status stays as it was.
        if (!value.isNullOrBlank()) {
            val cardPass = VvvCardPass(cardNumber = value)
            viewModel.status.value = VvvAnnualPassViewModel.Status.PROGRESS
            // The observer is tied to the fragment's lifecycle, not the view's, so it starts
            // before addPass can publish a result.
            viewModel.result.observe(this, viewModel.resultObserver)
            viewModel.addPass(cardPass)
        }
    }

    fun showDeleteDialog() {
        // The dialog opens only for a loaded pass that has an id, which means a pass already
        // saved.
        viewModel.cardPass.value?.let { pass ->
            pass.id?.let { id ->
                with(AlertDialog.Builder(context, R.style.AlertDialogStyle)) {
                    setTitle(R.string.PassEditorDelete)
                        .setMessage(R.string.PassEditorDeleteDescription)
                        .setNegativeButton(R.string.GenericCancel) { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(R.string.PassEditorDelete) { dialog, _ ->
                            val previousResult = viewModel.deleteResult.value
                            // Removing old observers stops repeated deletes from stacking handlers
                            // on this fragment.
                            viewModel.deleteResult.removeObservers(this@VVVAnnualPassFragment)
                            viewModel.deleteResult.observe(this@VVVAnnualPassFragment) { result ->
                                if (result === previousResult) return@observe
                                if (result is Resource.Success) {
                                    dialog.dismiss()
                                    activity?.finish()
                                } else if (result is Resource.Failure) {
                                    viewModel.errorMessage.value = result.reason
                                }
                            }
                            viewModel.deletePass(id)
                        }
                        .show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentVvvPassAddBinding>(
            inflater,
            R.layout.fragment_vvv_pass_add,
            container,
            false
        )

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFragment(this)
        val cameFromRegistration =
            activity?.intent?.getBooleanExtra("from_registration", false) ?: false
        viewModel.setFromRegistration(cameFromRegistration)

        args.pass?.let {
            // In edit mode the card number can be shown but not typed, because TYPE_NULL opens no
            // soft keyboard.
            binding.cardNumberEditText.inputType = InputType.TYPE_NULL
            viewModel.editPass(it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set here rather than in onCreateView, so it runs once the view exists. The cast is safe,
        // so a host with no toolbar is skipped.
        activity?.findViewById<Toolbar?>(R.id.toolbar)
            ?.title = getString(R.string.SelvaFenVVVCard)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
