/*
 * Runs the pass editor screen, where the user picks a validity date, chooses zones, saves the pass
 * or deletes it. The screen closes its activity once the view model reports that a pass was
 * created or deleted. onCreateView binds the layout and wires the click handlers. It then reads
 * the form from the navigation arguments, fills the zone list and hands the form to the view
 * model. onViewCreated then renders each UI state the view model emits. passForm is lateinit and
 * is assigned only in onCreateView, so onViewCreated and every click handler depend on that call
 * having run first.
 */
package com.zalririx.pass.ui

import android.app.AlertDialog
import android.os.Bundle
import base.BaseFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.fragment.DatePickerFragment
import app.pass.binding.FragmentPassBinding
import app.ui.ext.applyWindowInsets
import app.ui.ext.setFocusHighlight
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassDetailsUiState
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.Zone
import com.zalririx.pass.ui.model.ZonePass
import pass.details.PassDetailsViewModel
import pass.details.PassFragmentArgs
import timber.log.Timber
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PassFragment : BaseFragment() {
    private val viewModel: PassDetailsViewModel by viewModels()
    private val navArgs by navArgs<PassFragmentArgs>()
    private var binding: FragmentPassBinding? = null
    /**
     * Holds the zones from Zones metadata. It is passed to zone selection and stays empty when the
     * metadata is of another kind.
     */
    private val zones = ArrayList<Zone>()
    private lateinit var passForm: PassForm


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPassBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@PassFragment.viewModel)
            passForm = navArgs.passForm
            setTitle(passForm.tariff.id)
            dateInput.setOnClickListener { showDatePicker() }
            optionContainer.setOnClickListener { openZoneSelection() }
            nextButton.setOnClickListener { submitForm() }
            backButton.setOnClickListener { confirmDelete() }
        }

        // Defaults to false when there is no activity or the intent lacks the extra.
        viewModel.existing = activity?.intent?.getBooleanExtra(EXTRA_FROM_REGISTRATION, false) ?: false
        // The form goes to the view model before prepareForm and again at its end, once
        // selectedZones may have been filled.
        viewModel.updateForm(passForm)

        prepareForm()

        with(binding!!){
            firstOption.setFocusHighlight()
            secondOption.setFocusHighlight()
            optionContainer.setFocusHighlight()
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyWindowInsets()

        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = passForm.title

        // The collector stops when the view drops below STARTED and restarts from a fresh collect
        // when it returns.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getUiState().collect { state ->
                    renderState(state)
                }
            }
        }
    }

    private fun prepareForm() {
        // A ZonePass with non-Zones metadata gives null zonesIn, so the zones and the selection
        // stay unchanged.
        if (passForm.passMeta is PassMetaUiModel.Zones || passForm.currentPass is ZonePass) {
            val meta = passForm.passMeta as? PassMetaUiModel.Zones
            val zonesIn = meta?.zones

            if (zonesIn != null) {
                zones.clear()
                zones.addAll(zonesIn)

                // A selection that is already set is kept. Otherwise it is rebuilt in the order of
                // zones, dropping ids that match no zone: zones A, B, C with ids [C, B] gives [B,
                // C]. A pass that is not a ZonePass yields an empty list.
                if (passForm.selectedZones == null) {
                    val selected = ArrayList<Zone>()
                    val selectedIds = (passForm.currentPass as? ZonePass)?.zoneIds
                    if (selectedIds != null) {
                        for (zone in zones) {
                            if (zone.id in selectedIds) {
                                selected.add(zone)
                            }
                        }
                    }
                    passForm.selectedZones = selected
                }
            }
        }

        viewModel.updateForm(passForm)
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun submitForm() {
        viewModel.onSaveClicked()
    }

    private fun showDatePicker() {
        val pass = passForm.currentPass
        val initialMs = pass?.validUntil
        val now = System.currentTimeMillis()
        // A validUntil in the past, or a null one, falls back to now. For example, a pass that
        // expired yesterday opens on today.
        val bestDate = if (initialMs != null && initialMs >= now) initialMs else now
        // This can be null if formatting throws.
        val initialDate = formatDate(bestDate)

        DatePickerFragment.newInstance(initialDate, now)
            .setDateListener(viewModel::onDateSelected)
            .show(childFragmentManager, "DatePickerFragment")
    }

    private fun confirmDelete() {
        val passId = passForm.currentPass?.id
        // New forms, or passes without an id, skip the confirmation dialog and just close the
        // activity.
        if (!passForm.isExisting || passId == null) {
            finishActivity()
            return
        }

        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.PassEditorDelete)
            .setMessage(R.string.PassEditorDeleteDescription)
            .setNegativeButton(R.string.GenericCancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.PassEditorDelete) { dialog, _ ->
                viewModel.deletePass(passId)
                dialog.dismiss()
            }
            .show()
    }

    private fun openZoneSelection() {
        val directions = PassZonesDirections.create(passForm, zones.toTypedArray())
        findNavController().navigate(directions)
    }

    /**
     * The timestamp is formatted as yyyy-MM-dd in the default locale and wrapped in ISO8601Date.
     * Any exception is logged and turned into null.
     */
    private fun formatDate(timestamp: Long): String? {
        try {
            return ISO8601Date(
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))).value
        } catch (e: Exception) {
            Timber.e(e, "ISO8601Date format error timestamp: $timestamp")
        }
        return null
    }

    private fun renderState(state: PassDetailsUiState) {
        // Loading is set on every state, so any non-Loading state clears it.
        binding?.contentViewModel?.setLoading(state is PassDetailsUiState.Loading)

        when (state) {
            is PassDetailsUiState.Error -> viewModel.getEvents().postValue(state.report)
            PassDetailsUiState.Loading -> {}
            // Both creation and deletion end the screen by finishing the activity.
            PassDetailsUiState.PassCreated -> finishActivity()
            PassDetailsUiState.PassDeleted -> finishActivity()
            PassDetailsUiState.Data -> {}
        }
    }

    companion object {
        private const val EXTRA_FROM_REGISTRATION = "from_registration"
    }
}
