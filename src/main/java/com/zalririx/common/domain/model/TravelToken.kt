package com.zalririx.common.domain.model

/**
 * The token shown for a travel authorisation: a barcode to draw, an image, or a plain code.
 */
sealed interface TravelToken {
    data class Barcode(val data: String, val barcodeType: String) : TravelToken

    data class Image(val data: String, val mimeType: String) : TravelToken

    data class StringCode(val data: String) : TravelToken
}
