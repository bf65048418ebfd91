/*
 * Data-binding adapters that put transaction fields onto a TextView as text, visibility and
 * background. Each adapter is chosen by the attribute name in its annotation and receives the
 * bound value directly. Date and time adapters format with the device locale's short style, and
 * the transaction status both switches draft-only views and picks the status label with its
 * background.
 */
package invoices.ui

import android.widget.TextView
import android.view.View
import androidx.databinding.BindingAdapter
import com.zalririx.androidkit.R
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.invoice.Transaction
import java.text.DateFormat
import java.util.Date
import java.util.Locale

@BindingAdapter("bindDate")
internal fun bindDate(textView: TextView, instant: Instant?) {
    // A null instant leaves the text unchanged, so a recycled view can keep showing the date it
    // had before.
    instant?.let { timestamp ->
        val date = Date(timestamp.toEpochMilli())
        textView.text = DateFormat.getDateInstance(DateFormat.SHORT).format(date)
    }
}

@BindingAdapter("bindRegion")
internal fun bindRegion(textView: TextView, region: String?) {
    // Unlike the date adapters, a null region is replaced by the unknown-region string and does
    // not leave stale text.
    region?.let {
        textView.text = it
    } ?: run {
        textView.text = textView.context.getString(R.string.TransactionHistoryDraftItemUnknownRegionSubtitle)
    }
}

/**
 * Formats exactly as bindDate does, but under a second attribute name.
 */
@BindingAdapter("bindDateFromInstant")
internal fun bindDateFromInstant(textView: TextView, instant: Instant?) {
    instant?.let { timestamp ->
        val date = Date(timestamp.toEpochMilli())
        textView.text = DateFormat.getDateInstance(DateFormat.SHORT).format(date)
    }
}

@BindingAdapter("bindDraftVisibility")
internal fun bindDraftVisibility(textView: TextView, status: Transaction.Status?) {
    // A null status counts as not draft, so the view is hidden here; bindNotDraftVisibility is the
    // exact opposite for every status.
    textView.visibility = if (status == Transaction.Status.DRAFT) View.VISIBLE else View.GONE
}

@BindingAdapter("bindRoute")
internal fun bindRoute(textView: TextView, departureStation: String, arrivalStation: String) {
    // Both stations are non-null. For example, "A" and "B" give "A → B".
    val routeText = String.format(Locale.getDefault(), "%s → %s", departureStation, arrivalStation)
    textView.text = routeText
}

@BindingAdapter("bindTime")
internal fun bindTime(textView: TextView, endTime: Instant?) {
    endTime?.let { timestamp ->
        val date = Date(timestamp.toEpochMilli())
        // Only the time of day is shown, in the locale's short style; a null end time leaves the
        // text as it was.
        val timeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
        textView.text = timeString
    }
}

@BindingAdapter("bindNotDraftVisibility")
internal fun bindNotDraftVisibility(textView: TextView, status: Transaction.Status?) {
    textView.visibility = if (status != Transaction.Status.DRAFT) View.VISIBLE else View.GONE
}

@BindingAdapter("bindStatus")
internal fun bindStatus(textView: TextView, status: Transaction.Status?) {
    // Any status other than DRAFT and SETTLED, null included, falls to the unpaid text and
    // background.
    when (status) {
        Transaction.Status.DRAFT -> {
            textView.text = textView.resources.getString(R.string.Draft)
            textView.setBackgroundResource(R.drawable.transaction_status_gray)
        }

        Transaction.Status.SETTLED -> {
            textView.text = textView.resources.getString(R.string.Paid)
            textView.setBackgroundResource(R.drawable.transaction_status_paid)
        }

        else -> {
            textView.text = textView.resources.getString(R.string.Unpaid)
            textView.setBackgroundResource(R.drawable.transaction_status_unpaid)
        }
    }
}
