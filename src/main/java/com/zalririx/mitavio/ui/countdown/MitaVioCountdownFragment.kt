/*
 * Shows a titleless, dialog-themed countdown that starts from the `plannedAt` navigation argument
 * and reports the user's choice to the target fragment. `onAttach` resolves the listener from
 * `targetFragment`. `onCreateView` binds the layout to the view model, wires both buttons to that
 * listener and starts the countdown. `onResume` records a screen view. Continue only notifies the
 * listener, while stop notifies it and then dismisses the dialog itself.
 */
package com.zalririx.mitavio.ui.countdown

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.mitavio.FragmentMitaVioCountdownBinding
import mitavio.countdown.MitaVioCountdownFragmentArgs
import mitavio.countdown.MitaVioCountdownViewModel

class MitaVioCountdownFragment : MitaVioCountdownInjectedFragment() {

    /**
     * The target fragment must implement this to receive button results.
     */
    interface CountdownActionListener {
        fun onCountdownContinue()
        fun onCountdownDismissed()
    }

    /* General */
    private val viewModel: MitaVioCountdownViewModel by viewModels()
    private lateinit var binding: FragmentMitaVioCountdownBinding

    /* Internal */
    private val args: MitaVioCountdownFragmentArgs by navArgs()
    private var listener: CountdownActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A target of another type throws `ClassCastException`, which is caught below. A
            // missing target leaves `listener` null, so clicks are silently ignored.
            listener = targetFragment as CountdownActionListener?
            if (listener == null) timber.log.Timber.e("CountdownActionListener not provided!")
        } catch (e: ClassCastException) {
            timber.log.Timber.e(e, "CountdownActionListener not provided!")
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
    ): View {
        binding = FragmentMitaVioCountdownBinding.inflate(inflater, container, false)
        // Lets bound LiveData follow the view lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.continueButton.setOnClickListener { listener?.onCountdownContinue() }
        binding.stopButton.setOnClickListener {
            listener?.onCountdownDismissed()
            dismiss()
        }
        // Called on every view creation, so a recreated view starts the countdown again.
        viewModel.startCountdown(args.plannedAt)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenView()
    }

    companion object

}
