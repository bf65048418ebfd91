/*
 * Serializable implementation of Traveler.OneTime; its serial name "oneTime" identifies this
 * subtype when a Traveler is encoded or decoded polymorphically.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveler
import com.zalririx.sdk.internal.utils.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("oneTime")
@Serializable
internal data class OneTime(
    override val id: String,
    @Serializable(PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val externalType: String,
    override val requiresAdditionalCheck: Boolean
) : Traveler.OneTime
