/*
 * Models a pass as a sealed set of inline wrappers, one per pass payload type, plus an Unknown
 * marker; PassRestSerializer picks the wrapper from the JSON "type" field on decode and writes
 * that field back on encode.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Serializable

@Serializable(with = PassRestSerializer::class)
sealed interface PassRest {
    @JvmInline
    value class GenericPassRestWrapper(val value: GenericPassRest) : PassRest
    @JvmInline
    value class HalfFarePassRestWrapper(val value: HalfFarePassRest) : PassRest
    @JvmInline
    value class SubscriptionPassRestWrapper(val value: SubscriptionPassRest) : PassRest
    @JvmInline
    value class CalsaRaRestWrapper(val value: CalsaRaRest) : PassRest
    @JvmInline
    value class TariffPassRestWrapper(val value: TariffPassRest) : PassRest
    @JvmInline
    value class VvvCardPassRestWrapper(val value: VvvCardPassRest) : PassRest
    @JvmInline
    value class ZonesPassRestWrapper(val value: ZonesPassRest) : PassRest
    @JvmInline
    value class ZvvNightSupplementPassRestWrapper(val value: ZvvNightSupplementPassRest) : PassRest
    /**
     * Singleton result for any unmatched type value; the serializer refuses to encode it, so it
     * cannot round-trip.
     */
    object Unknown : PassRest
}
