/*
 * Shows the stop countdown as a titleless dialog whose layout is bound to a countdown view model.
 * Each time the view is created, the planned time from the navigation arguments restarts the
 * countdown, and each resume reports the screen as shown. Button clicks go to the target fragment
 * when it implements CountdownActionListener, and only the stop-journey button also dismisses the
 * dialog.
 */
package com.zalririx.androidkit.travel.mitavio.countdown

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import timber.log.Timber
import s9.MitaVioCountdownBinding

import td.MitaVioCountdownArgs

class MitaVioCountdownFragment : BaseCountdownDialogFragment() {

    companion object

    private val viewModel: MitaVioCountdownViewModel by viewModels()

    private val args: MitaVioCountdownArgs by navArgs()

    private var binding: MitaVioCountdownBinding? = null
    private var listener: CountdownActionListener? = null

    interface CountdownActionListener {

        fun onContinueClicked()

        fun onStopJourneyClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A target fragment that does not implement the interface throws ClassCastException,
            // which is caught below. That leaves listener null, so button clicks reach no
            // listener.
            listener = targetFragment as CountdownActionListener?
            if (listener == null) Timber.d("CountdownActionListener not provided!")
        } catch (e: ClassCastException) {
            Timber.d(e, "CountdownActionListener not provided!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_MinWidth)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MitaVioCountdownBinding.inflate(inflater,container,false)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        binding?.continueTravelingButton?.setOnClickListener {
            listener?.onContinueClicked()
        }

        binding?.stopJourneyButton?.setOnClickListener {
            listener?.onStopJourneyClicked()
            dismiss()
        }

        // Runs on every view creation, and the view model cancels any running timer before it
        // starts a new one.
        viewModel.startCountdown(args.plannedAt)

        return requireNotNull(binding?.root)
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume, so the notification cancel and the view analytics repeat whenever
        // the dialog returns to the foreground.
        viewModel.onScreenShown()
    }
}
