/*
 * Shows the incorrect-number text when possibleCardBrands is set, the hint is revealed and the
 * number is invalid. Otherwise it shows the card type's icon.
 */
package payment2

import ch.datatrans.payment.R

class NumberHintProvider(val state: CardInputState) : () -> Int? {
    override fun invoke(): Int? =
        if (state.cardType.possibleCardBrands && state.revealHint.value && !state.isValid())
            R.string.datatrans_sdk_incorrect_number_hint else state.cardType.iconResource
}
