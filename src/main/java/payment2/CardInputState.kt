/*
 * Holds one entered card number with its detected card type and derives checks and hints from
 * them. Each check is a Lazy that runs on first read and then caches its result. lengthValid is
 * computed once, at construction.
 */
package payment2

class CardInputState(val number: String, val cardType: CardType) {
    val revealHint = lazy(RevealHintCheck(this))
    val lengthValid = cardType.brand().lengthRange.contains(number.length)

    init {
        lazy(CardNumberInfoProvider(this))
    }

    val valid = lazy(NumberValidityCheck(this))
    fun isValid(): Boolean = valid.value
    val expiryValid = lazy(ExpiryValidityCheck(this))

    val hintResource = lazy(NumberHintProvider(this))

    val cvvHint = lazy(CvvHintProvider(this))

    companion object {
        val EMPTY = CardInputState("", CardType(emptyList()))
    }
}
