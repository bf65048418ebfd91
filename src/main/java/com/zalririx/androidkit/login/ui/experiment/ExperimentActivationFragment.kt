/*
 * Shows an activation-code screen whose binding receives this fragment and a SolneNoViewModel.
 * activate() asks the view model to load an experiment, and every value the view model's
 * experiment LiveData then emits advances the host activity's login flow.
 */
package com.zalririx.androidkit.login.ui.experiment

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.ActivationCodeFragmentBinding
import base.BaseFragment
import loginflow.LoginNavigator
import solneno.ui.SolneNoViewModel

class ExperimentActivationFragment : BaseFragment() {

    private val viewModel by viewModels<SolneNoViewModel>()

    fun activate() {
        viewModel.loadExperiment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        val binding = ActivationCodeFragmentBinding.inflate(inflater, container, false)
        binding.fragment = this
        binding.viewModel = this.viewModel
        // Scopes the binding's LiveData updates to the view's lifecycle, so they stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // Assigning the array replaces any filters set in the layout, and typed letters become
        // upper case.
        binding.activationCodeInput.filters = arrayOf(InputFilter.AllCaps())

        // Any emitted experiment moves the login flow on to the next stage
        viewModel.experiment.observe(viewLifecycleOwner) {
            (activity as? LoginNavigator)?.onStageCompleted()
        }
        return binding.root
    }
}
