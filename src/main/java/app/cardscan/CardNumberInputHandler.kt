/*
 * Strips every non-digit from the edited text and passes the digits on as a manual card-number
 * update, unless they equal the input's placeholder.
 */
package app.cardscan

import android.text.Editable

class CardNumberInputHandler(private val owner: SearchFragment) : Function1<Editable, Unit> {
    override fun invoke(s: Editable) {
        val cardNumber: String = s.toString().replace("[^0-9]".toRegex(), "")
        if (cardNumber != owner.stateHolder.cardNumberInput.placeholder) {
            owner.updateCardNumber(cardNumber, isAutoFill = false)
        }
    }

}
