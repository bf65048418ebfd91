package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.HalfFarePassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a tariff offers for a halfFare pass; "halfFare" is its polymorphic type value. It carries no
 * values of its own.
 */
@Serializable
@SerialName("halfFare")
internal data object HalfFarePassMetaRest : HalfFarePassMeta
