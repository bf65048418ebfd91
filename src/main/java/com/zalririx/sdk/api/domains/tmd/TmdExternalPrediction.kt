package com.zalririx.sdk.api.domains.tmd

/**
 * Prediction from an external source
 *
 * @property beaconPrediction beacon prediction
 * @property osPrediction OS prediction
 * @property internalMlPrediction internal ml prediction
 */
data class TmdExternalPrediction(
    val beaconPrediction: TransportationMode,
    val osPrediction: TransportationMode,
    val internalMlPrediction: TransportationMode
)
