/*
 * Shows the experiment activation screen through data binding and passes button clicks to the view
 * model. The binding gets the fragment, the view model and the view lifecycle owner. When the view
 * model publishes an activated experiment, the fragment tells its listener.
 */
package com.zalririx.androidkit.login.experiment

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseFragment
import app.ui.binding.ExperimentActivationBinding
import listener.ExperimentListener

class ExperimentActivationFragment : BaseFragment() {

    private val viewModel by viewModels<ExperimentActivationViewModel>()

    fun onActivateClick() {
        viewModel.activate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExperimentActivationBinding.inflate(inflater, container, false).apply {
            fragment = this@ExperimentActivationFragment
            viewModel = this@ExperimentActivationFragment.viewModel
            // Lets the binding observe the view model's LiveData only while the view exists, so
            // the bound fields update on screen.
            lifecycleOwner = viewLifecycleOwner
            // Turns typed letters into capitals as they are entered.
            codeInput.filters = arrayOf(InputFilter.AllCaps());
        }

        viewModel.experimentLiveData.observe(viewLifecycleOwner) {
            // The listener is copied to a local value, so the null check and the call use the same
            // reference.
            val experimentListener: ExperimentListener? = listener
            experimentListener?.onExperimentActivated()
        }
        return binding.root
    }
}
