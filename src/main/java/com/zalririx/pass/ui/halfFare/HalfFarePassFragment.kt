/*
 * Shows a half-fare pass screen through data binding, wired to a view model that receives the
 * navigation-argument pass form and a registration flag from the launching activity's intent.
 * Tapping the pass card asks the view model to navigate, and its navigation commands are observed
 * with the view lifecycle and passed to a navigation extension. Deleting asks for confirmation in
 * a dialog. It then runs the view model's delete inside a coroutine, which finishes the activity
 * on success or publishes a mapped error message on failure.
 */
package com.zalririx.pass.ui.halfFare

import base.BaseFragment
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.zalririx.common.ToolbarActivity
import com.zalririx.pass.R
import app.pass.binding.FragmentHalfFarePassBinding
import app.errors2.toDomainError as mapToErrorMessage
import app.ui.ext.applyWindowInsets
import app.ui.ext.navigateExtension
import app.ui.ext.setFocusHighlight
import pass.halffare.HalfFarePassFragmentArgs
import pass.halffare.HalfFarePassViewModel
import kotlinx.coroutines.launch

internal class HalfFarePassFragment : BaseFragment() {

    private val viewModel: HalfFarePassViewModel by viewModels()
    private val args: HalfFarePassFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHalfFarePassBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFragment(this)

        binding.travelPass.root.setOnClickListener {
            viewModel.navigateToCalsaRa()
        }

        binding.roundedButton.setFocusHighlight()
        binding.travelPass.cardLayout.setFocusHighlight()

        // The flag is false when the extra is absent and also when there is no activity or intent.
        viewModel.setExisting(activity?.intent?.getBooleanExtra("from_registration", false) ?: false)
        viewModel.bindPassForm(args.passForm)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so commands
        // never reach a torn-down view.
        viewModel.navigationCommands.observe(viewLifecycleOwner, Observer(this::navigateExtension))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ToolbarActivity)?.toolbar?.apply {
            title = getString(R.string.HalfFarePassDisplayName)
        }
        view.applyWindowInsets()
    }

    fun onDeleteClicked() {
        // Without a saved pass id there is nothing to delete, so the screen closes without asking.
        val passId = args.passForm.currentPass?.id
        if (passId == null) {
            activity?.finish()
            return
        }

        AlertDialog.Builder(context, R.style.AlertDialogStyle).apply {
            setTitle(R.string.DeleteHalfFareCardAlertTitle)
            setMessage(R.string.DeleteHalfFareCardMessage)

            setNegativeButton(R.string.GenericCancel) { dialog, _ -> dialog.dismiss() }
            setPositiveButton(R.string.DeleteHalfFareCardConfirmAction) { dialog, _ ->
                lifecycleScope.launch {
                    // The deletion runs once per confirmation and is not restarted on resume
                    run {
                        // The progress indicator is hidden in both outcomes, and on failure the
                        // screen stays open to show the mapped error.
                        viewModel.deletePassById(passId)
                            .onSuccess {
                                viewModel.progressVisibility.set(View.GONE)
                                activity?.finish()
                            }
                            .onFailure {
                                viewModel.progressVisibility.set(View.GONE)
                                viewModel.errorMessage.set(it.mapToErrorMessage())
                            }

                        // The dialog is dismissed only after the delete call returns, whatever its
                        // outcome.
                        dialog.dismiss()
                    }
                }
            }
        }.show()
    }
}
