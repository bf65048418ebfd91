/*
 * Writes an optional amount into a TextView, formatted with its currency by AmountFormatter. A
 * null amount is passed as a null value. A negative amount also gets the confirm text color.
 */
@file:JvmName("MoneyTextBinder")

package app.flags

import app.ui.ext.setTextColorRes
import com.zalririx.androidkit.R
import com.zalririx.common.sdk.domain.model.Money
import android.widget.TextView
import ui.money.AmountFormatter

fun bindMoneyText(textView: TextView, journeyAmount: Money?, currency: String?) {
    val value = journeyAmount?.rawValue
    textView.setText(AmountFormatter.buildAmountText(value, currency, textView.getContext()))
    if (journeyAmount != null && journeyAmount.rawValue < 0) {
        // negative amounts are shown in the confirm color
        textView.setTextColorRes(R.color.dark_confirm)
    }
}
