/*
 * The result of rendering a travel authorization: a barcode bitmap, or an error saying why none
 * was drawn.
 */
package com.zalririx.sdk.api.services

import android.graphics.Bitmap

sealed interface TravelAuthorizationRendering {
    class Barcode(val image: Bitmap) : TravelAuthorizationRendering

    sealed interface Error : TravelAuthorizationRendering {
        data object NotTracking : Error
        data object InvalidTravelAuthorization : Error
    }
}
