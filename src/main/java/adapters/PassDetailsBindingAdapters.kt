@file:JvmName("PassDetailsBindingAdapters")

package adapters

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.zalririx.pass.R
import com.zalririx.pass.ui.calsaRa.model.CalsaRaTravelcardItemViewModel
import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel
import com.zalririx.pass.ui.model.PassMetaUiModel
import pass.details.PassValidityFormatter

/**
 * Binding adapters of the pass details forms (VVV card, CalsaRa travel cards, tariff travel cards):
 * what their generated bindings call.
 */

/** The keyboard's done key runs the action; without an action the key does what it does by default. */
fun setOnDoneAction(view: EditText, action: (() -> Unit)?) {
    if (action == null) {
        view.setOnEditorActionListener(null)
        return
    }
    view.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else {
            false
        }
    }
}

/** "Valid until" with the date, "expired" for a past date, nothing without one. */
fun setValidUntil(view: TextView, validUntil: Long?) {
    view.text = PassValidityFormatter.formatValidity(validUntil, view.resources)
}

/** The names on the VVV card, one after the other. */
fun setDominoNames(view: TextView, dominoNames: Array<String>?) {
    view.text = dominoNames?.joinToString(", ").orEmpty()
}

/** The travel card's validity period as the card shows it. */
fun setCalsaRaModel(view: TextView, model: CalsaRaTravelcardItemViewModel?) {
    view.text = when (val card = model?.travelCard) {
        is CalsaRaTravelCardUiModel.HalfFare -> "${card.displayValidityStart} – ${card.displayValidityEnd}"
        is CalsaRaTravelCardUiModel.Zone -> "${card.displayValidityStart} – ${card.displayValidityEnd}"
        is CalsaRaTravelCardUiModel.Tariff -> "${card.displayValidityStart} – ${card.displayValidityEnd}"
        is CalsaRaTravelCardUiModel.Unknown -> "${card.displayValidityStart} – ${card.displayValidityEnd}"
        null -> ""
    }
}

/** The travel card's pass name, once loaded; empty while loading or for passes without a name. */
fun setTravelcardMeta(view: TextView, passMeta: PassMetaUiModel?, loading: Boolean) {
    view.text = if (loading) "" else if (passMeta is PassMetaUiModel.HalfFare) view.resources.getString(R.string.HalfFarePassDisplayName)
        else (passMeta as? PassMetaUiModel.Generic)?.displayName.orEmpty()
}

/** The validity as the form's host already formats it. */
fun setValidUntil(view: TextView, validUntil: String?) {
    view.text = validUntil.orEmpty()
}
