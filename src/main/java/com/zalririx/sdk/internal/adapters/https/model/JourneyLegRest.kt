package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep

/**
 * internal representation of the server response model for a journey leg.
 */
@Keep
internal sealed class JourneyLegRest {
    abstract val type: String
}
