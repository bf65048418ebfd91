/*
 * Data binding adapters for credit history screens, each mapping bound values onto a view's
 * visibility or text. Several share the "visible" attribute and are chosen by receiver type, but
 * hide differently: ImageView uses INVISIBLE and keeps its space, while RecyclerView and TextView
 * use GONE.
 */
package credithistory

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalririx.androidkit.R
import com.zalririx.common.sdk.domain.model.Money
import com.zalririx.common.sdk.domain.model.creditHistory.CreditHistoryTotal
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem.CreditItemType
import com.zalririx.sdk.api.domains.Instant
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import ui.money.AmountFormatter

@BindingAdapter("visible")
fun ImageView.setImageViewVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("visible")
fun RecyclerView.setRecyclerViewVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("loading", "hasContent")
fun ConstraintLayout.setConstraintLayoutVisible(loading: Boolean, hasContent: Boolean) {
    // Shown only with content and not loading; loading=false, hasContent=true gives VISIBLE, and
    // any other pair gives GONE.
    this.visibility = if (hasContent && !loading) View.VISIBLE else View.GONE
}

@BindingAdapter("total")
fun TextView.setTotalAmount(total: CreditHistoryTotal?) {
    // A null total passes null amount and currency, and AmountFormatter decides the resulting
    // text.
    this.text = AmountFormatter.buildAmountText((total?.amount), total?.currency, this.context)
}

@BindingAdapter("date")
fun TextView.setDate(timestamp: Instant?) {
    this.text = timestamp?.let {
        // Uses the default locale's SHORT date style; a null timestamp clears the text instead.
        val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
        String.format(Locale.getDefault(), "%s", dateFormat.format(Date(it.toEpochMilli())))
    } ?: ""
}

@BindingAdapter("amount", "currency")
fun TextView.setMoneyAmount(amount: Money?, currency: String?) {
    this.text =
        amount?.let { AmountFormatter.buildAmountText(it.rawValue, currency, this.context, true) } ?: ""
}

@BindingAdapter("reason")
fun TextView.setReasonText(creditItemType: CreditItemType) {
    // UNKNOWN clears the text.
    when (creditItemType) {
        CreditItemType.VOUCHERADDED -> this.text =
            context.getString(R.string.CreditHistoryItemReasonVoucherAdded)
        CreditItemType.VOUCHEREXPIRED -> this.text =
            context.getString(R.string.CreditHistoryItemReasonVoucherExpired)
        CreditItemType.INVOICEPAYMENT -> this.text =
            context.getString(R.string.CreditHistoryItemReasonInvoicePayment)
        CreditItemType.UNKNOWN -> this.text = ""
    }
}

@BindingAdapter("visible", "hasContent")
fun TextView.setTextVisible(visible: Boolean, hasContent: Boolean) {
    // Both flags must be true; visible=true with hasContent=false still gives GONE.
    this.visibility = if (hasContent && visible) View.VISIBLE else View.GONE
}

@BindingAdapter("visible")
fun ProgressBar.setProgressVisible(visible: Boolean) {
    // The flag is inverted here: visible=true gives GONE and visible=false gives VISIBLE.
    this.visibility = if (visible) View.GONE else View.VISIBLE
}
