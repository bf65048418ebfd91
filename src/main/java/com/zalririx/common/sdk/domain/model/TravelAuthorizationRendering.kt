package com.zalririx.common.sdk.domain.model

import android.graphics.Bitmap

/**
 * Sealed interface representing the rendering of the travel authorization
 */
public sealed interface TravelAuthorizationRendering {
    /**
     * The barcode of the travel authorization
     */
    public class Barcode(public val image: Bitmap) : TravelAuthorizationRendering

    /**
     * Sealed interface representing an error when rendering the travel authorization
     */
    public sealed interface Error : TravelAuthorizationRendering {
        /**
         * Invalid travel authorization
         */
        public data object InvalidTravelAuthorization : Error

        /**
         * Not tracking error
         */
        public data object NotTracking : Error
    }
}
