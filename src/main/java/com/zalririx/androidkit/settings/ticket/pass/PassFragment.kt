/*
 * Edits a single pass in a fragment. It takes the form from navigation arguments, gives it to the
 * injected view model, and loads the zone list. It also backs the view's actions: picking a date,
 * deleting the pass, and opening zone selection. onCreateView must assign passForm before anything
 * else reads it, because the lateinit field throws until it is set.
 */
package com.zalririx.androidkit.settings.ticket.pass

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import app.pass.binding.FragmentPassBinding
import com.zalririx.androidkit.sdk.domain.pass.PassMeta
import com.zalririx.androidkit.sdk.domain.pass.PassType
import com.zalririx.androidkit.sdk.domain.pass.Zone
import com.zalririx.androidkit.sdk.domain.pass.ZonePass
import com.zalririx.androidkit.utils.resource.Resource
import dagger.android.support.DaggerFragment
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class PassFragment : DaggerFragment() {

    @Inject
    lateinit var passViewModel: PassViewModel

    private val args by navArgs<PassFragmentArgs>()

    @Inject
    lateinit var calendar: Calendar

    private lateinit var passForm: PassForm
    /**
     * Holds the full zone list from the form's meta. prepareZones clears and refills it, and
     * openZones passes it on.
     */
    private val zones = ArrayList<Zone>()

    private fun prepareZones() {
        // Zones are loaded only if the meta is also a PassMeta.ZonesMeta. Otherwise the list stays
        // unchanged, but the form is still set at the end.
        if (passForm.passMeta?.type == PassType.ZONES || passForm.currentPass is ZonePass) {

            (passForm.passMeta as? PassMeta.ZonesMeta)?.zones?.let { zones ->
                this@PassFragment.zones.clear()
                this@PassFragment.zones.addAll(zones)

                // An existing selection is kept. Only a null selection is rebuilt from the pass's
                // zoneIds, in meta order. For example, zones A(1), B(2), C(3) with zoneIds {3, 1}
                // give [A, C]. A pass that is not a ZonePass gives an empty list.
                if (passForm.selectedZones == null) {
                    val selectedZones = ArrayList<Zone>()
                    val passValue = passForm.currentPass
                    if (passValue is ZonePass) {
                        for (zone in zones) {
                            if (passValue.zoneIds.contains(zone.id)) {
                                selectedZones.add(zone)
                            }
                        }
                    }
                    passForm.selectedZones = selectedZones
                }
            }
        }

        // Sets the form again because selectedZones may have just been filled. onCreateView
        // already set it once before this call.
        passViewModel.setForm(passForm)
    }

    fun dismissActivity() {
        activity?.finish()
    }

    fun observePassResult() {
        passViewModel.passResult().observe(this, Observer { resource ->

            if (resource is Resource.Failure) {
                // On failure, the failure's data goes back into the pass holder. On success, the
                // activity closes.
                passViewModel.passHolder().value = resource.data
            } else if (resource is Resource.Success) {
                dismissActivity()
            }
        })
    }

    @SuppressLint("WrongConstant")
    fun showDatePicker() {

        // Starts from the pass's validUntil, or the current time if there is none. Dates before
        // today are moved up to today further down.
        calendar.timeInMillis =
            passForm.currentPass?.validUntil?.toEpochMilli() ?: System.currentTimeMillis()

        // Only year, month (zero-based, as Calendar uses) and day are replaced. The time of day
        // stays the current time from Calendar.getInstance.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val c = Calendar.getInstance()
            c.set(Calendar.YEAR, year)
            c.set(Calendar.MONTH, month)
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            passViewModel.date().set(c.timeInMillis)
        }

        // isOldApi is true only when SDK_INT equals N exactly. It picks the custom theme and
        // triggers the click below.
        val minDateOldApi = Build.VERSION_CODES.N
        val isOldApi = Build.VERSION.SDK_INT == minDateOldApi
        val datePickerStyle =
            if (isOldApi) R.style.DatePickerCalendarDialogTheme else DatePickerDialog.THEME_HOLO_LIGHT
        val today = Date()

        // initialize with today
        if (calendar.time.before(today)) {
            calendar.time = today
        }

        context?.let { context ->
            val datePickerDialog = DatePickerDialog(
                context,
                datePickerStyle,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            if (isOldApi) {
                // Clicks the first touchable view of the date picker, only on that API level.
                datePickerDialog.datePicker.touchables[0].performClick()
            }

            // Uses the current moment as the lower bound, so earlier dates cannot be picked.
            datePickerDialog.datePicker.minDate = today.time
            datePickerDialog.show()
        }
    }

    fun onDeleteClicked() {
        val passId = passForm.currentPass?.id
        // Only an existing pass with an id asks for confirmation. Anything else just closes the
        // activity.
        if (passForm.isExisting && passId != null) {
            AlertDialog
                .Builder(context, R.style.AlertDialogStyle)
                .setTitle(R.string.PassEditorDelete)
                .setMessage(R.string.PassEditorDeleteDescription)
                .setNegativeButton(R.string.GenericCancel, Dismiss)
                .setPositiveButton(R.string.PassEditorDelete) { di, _ ->
                    passViewModel.deletePass(passId) { isSuccessful ->
                        if (isSuccessful) {
                            // The activity closes only after a successful delete. The dialog is
                            // dismissed either way.
                            dismissActivity()
                        }
                        di.dismiss()
                    }
                }
                .show()
        } else {
            dismissActivity()
        }
    }

    fun openZones() {
        // Sends the current form and an array copy of the loaded zones to the zone screen.
        val action =
            PassFragmentDirections.toZones(
                passForm,
                zones.toTypedArray()
            )

        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding =
            DataBindingUtil.inflate<FragmentPassBinding>(
                inflater,
                R.layout.fragment_pass,
                container,
                false
            )

        binding.lifecycleOwner = viewLifecycleOwner

        passForm = args.form
        // Sets the activity toolbar title only when the form returns one.
        passForm.getTitle()?.let { requireActivity().findViewById<Toolbar>(R.id.toolbar).setTitle(it) }

        binding.setViewModel(passViewModel)
        binding.fragment = this

        binding.tariffId = passForm.tariff?.id
        // Defaults to false when there is no activity, no intent, or no extra.
        val isFromRegistration =
            activity?.intent?.getBooleanExtra("from_registration", false)
                ?: false

        passViewModel.setFromRegistration(isFromRegistration)

        passViewModel.setForm(passForm)
        prepareZones()

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shared cancel listener that only dismisses the dialog.
     */
    private object Dismiss : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
