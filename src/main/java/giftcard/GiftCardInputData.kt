/*
 * Mutable card number and PIN as entered, both empty by default.
 */
package giftcard

data class GiftCardInputData(
    var cardNumber: String = "",
    var pin: String = "",
)
