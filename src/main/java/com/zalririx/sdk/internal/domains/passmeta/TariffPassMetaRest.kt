package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.TariffPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a tariff offers for a tariff pass; "tariff" is its polymorphic type value. It carries no
 * values of its own.
 */
@Serializable
@SerialName("tariff")
internal data object TariffPassMetaRest : TariffPassMeta
