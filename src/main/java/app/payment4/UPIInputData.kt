/*
 * Mutable UPI form input that starts in VPA mode with an empty address.
 */
package app.payment4

internal data class UPIInputData(
    var mode: PaymentType = PaymentType.VPA,
    var virtualPaymentAddress: String = ""
)
