package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveler
import com.zalririx.sdk.internal.utils.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "dog" is the serial name that marks this Traveler subtype in polymorphic JSON.
 */
@SerialName("dog")
@Serializable
internal data class Dog(
    override val id: String,
    @Serializable(PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val petName: String,
    override val requiresAdditionalCheck: Boolean
) : Traveler.Dog
