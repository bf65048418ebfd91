package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.VvvCardPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a tariff offers for a vvvCard pass; "vvvCard" is its polymorphic type value. It carries no
 * values of its own.
 */
@Serializable
@SerialName("vvvCard")
internal data object VvvCardPassMetaRest : VvvCardPassMeta
