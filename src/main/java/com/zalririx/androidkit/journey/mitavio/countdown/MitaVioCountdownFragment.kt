/*
 * Shows a countdown screen bound to MitaVioCountdownViewModel through data binding. The view model
 * comes from an injected factory and gets countdownInfo from the navigation arguments whenever the
 * view is created. The confirm and dismiss buttons report to a CountdownActionListener taken from
 * the target fragment, and dismiss also closes the screen. onResume is forwarded to the view
 * model.
 */
package com.zalririx.androidkit.journey.mitavio.countdown

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import app.mitavio.FragmentMitaVioCountdownBinding

import dagger.android.support.e_2

import javax.inject.Inject

class MitaVioCountdownFragment : e_2() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentMitaVioCountdownBinding

    private var actionListener: CountdownActionListener? = null

    /**
     * Lazy; the injected factory must be set before the first access in onCreateView.
     */
    private val viewModel: MitaVioCountdownViewModel by viewModels { viewModelFactory }
    private val args: MitaVioCountdownArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // With no target fragment the listener is null and only logged. A target of the wrong
            // type throws ClassCastException, which is caught. In both cases the listener stays
            // null and button clicks do nothing.
            actionListener = targetFragment as CountdownActionListener?
            if (actionListener == null) Log.e("MitaVioCountdown", "CountdownActionListener not provided!")
        } catch (ex: ClassCastException) {
            Log.e("MitaVioCountdown", "CountdownActionListener not provided!", ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_MinWidth)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMitaVioCountdownBinding.inflate(inflater, container, false)
        // Ties observed bound data to the view's lifetime rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Unlike the dismiss button, confirming does not close the screen.
        binding.confirmButton.setOnClickListener {
            actionListener?.onActionConfirmed()
        }
        binding.dismissButton.setOnClickListener {
            actionListener?.onActionDismissed()
            dismiss()
        }
        // Runs again each time the view is recreated, while the same view model instance may still
        // be alive.
        viewModel.initialize(args.countdownInfo)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CountdownActionListener {
        fun onActionConfirmed()
        fun onActionDismissed()
    }
}
