/*
 * Shows a themed platform DatePickerDialog from onCreateDialog and reports the picked date either
 * as raw fields or as an ISO8601Date. newInstance stores the starting date and optional bounds in
 * the arguments Bundle; onCreateDialog builds the dialog, clicks the picker's first touchable
 * child, then reads those arguments back through DatePickerDataMapper and applies them. The set
 * listener methods return the fragment for chaining, and a date listener must be set before
 * onCreateDialog runs because the dialog captures dateSetListener when it is built. Dismissal is
 * forwarded to the optional dismiss listener.
 */
package app.di.fragment

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import com.zalririx.common.R as CommonResources
import com.zalririx.common.domain.model.ISO8601Date
import app.dispatch.SourceProvider
import java.util.Calendar
import javax.inject.Inject

class DatePickerFragment : HiltFragmentBase() {

    companion object {
        private const val ARG_DATE_KEY = "date_key"
        private const val ARG_MIN_DATE_KEY = "min_date_key"
        private const val ARG_MAX_DATE_KEY = "max_date_key"

        fun newInstance(
            date: String?,
            minDate: Long? = null,
            maxDate: Long? = null,
        ): DatePickerFragment {
            val fragment = DatePickerFragment()
            fragment.arguments = bundleOf(
                ARG_DATE_KEY to date,
                ARG_MIN_DATE_KEY to minDate,
                ARG_MAX_DATE_KEY to maxDate
            )

            return fragment
        }
    }

    @Inject lateinit var presenter: SourceProvider

    @Inject lateinit var datePickerDataMapper: DatePickerDataMapper

    /**
     * Only one date listener is kept; calling setIsoDateListener after setDateListener, or the
     * reverse, replaces the earlier one.
     */
    private var dateSetListener: OnDateSetListener? = null
    private var dismissListener: (() -> Unit)? = null
    private var datePickerDialog: DatePickerDialog? = null

    fun setIsoDateListener(fn: (date: ISO8601Date) -> Unit): DatePickerFragment {
        dateSetListener = OnDateSetListener { datePicker: DatePicker, year: Int, month: Int, day: Int ->
            notifyIsoDate(fn, datePicker, year, month, day)
        }
        return this
    }

    fun setDateListener(fn: (year: Int, month: Int, day: Int) -> Unit): DatePickerFragment {
        dateSetListener = OnDateSetListener { datePicker: DatePicker, year: Int, month: Int, day: Int ->
            notifyDate(fn, datePicker, year, month, day)
        }
        return this
    }

    fun setDismissListener(fn: () -> Unit): DatePickerFragment {
        dismissListener = fn
        return this
    }

    private fun notifyIsoDate(
        fn: (isoDate: ISO8601Date) -> Unit,
        datePicker: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        // A null result from the mapper means fn is not called, so no date is reported for that
        // pick.
        val isoDate = datePickerDataMapper.formatIsoDate(year, month, day)

        isoDate?.let {
            fn(ISO8601Date(isoDate))
        }
    }

    private fun notifyDate(
        fn: (year: Int, month: Int, day: Int) -> Unit,
        datePicker: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        fn(year, month, day)
    }

    private fun applyData(datePickerData: DatePickerData?) {
        datePickerData?.let {
            // Works only after onCreateDialog has stored datePickerDialog; before that, the safe
            // calls make every step here do nothing.
            datePickerDialog?.updateDate(it.year, it.month, it.day)
            datePickerData.minDate?.let { date ->
                datePickerDialog?.datePicker?.minDate = date
            }
            datePickerData.maxDate?.let { date ->
                datePickerDialog?.datePicker?.maxDate = date
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = CommonResources.style.DatePickerCalendarDialogTheme
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]
        // The current date is only a first value; applyData overwrites it with the argument date
        // or, when none is given, with the current date again.
        val datePickerDialog = DatePickerDialog(requireContext(), theme, dateSetListener, year, month, day)
        // programmatically clicks the first touchable child of the date picker
        val switchCalendarButton = datePickerDialog.datePicker.touchables[0]
        switchCalendarButton.performClick()
        // Must be stored before applyData below, which reaches the dialog only through this field.
        this.datePickerDialog = datePickerDialog

        val dateArg = arguments?.get(ARG_DATE_KEY) as? String
        val date = dateArg?.let { ISO8601Date(it).value }
        // Bounds are read back as Long; a missing key or a null value leaves that limit unset.
        val minDate = arguments?.get(ARG_MIN_DATE_KEY) as? Long
        val maxDate = arguments?.get(ARG_MAX_DATE_KEY) as? Long
        applyData(datePickerDataMapper.toDatePickerData(date, minDate, maxDate))

        return datePickerDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}
