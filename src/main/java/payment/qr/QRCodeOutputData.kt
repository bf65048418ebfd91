/*
 * Component output with a validity flag and optional QR code fields; the image URL and the message
 * resource default to null.
 */
package payment.qr

import app.util3.ComponentOutputData

data class QRCodeOutputData(
    val isValid: Boolean,
    val paymentMethodType: String?,
    val qrCodeData: String?,
    val qrImageUrl: String? = null,
    val messageTextResource: Int? = null,
) : ComponentOutputData
