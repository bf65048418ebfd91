package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveler
import com.zalririx.sdk.internal.utils.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "user" is the serial name that marks this Traveler subtype in polymorphic JSON, as "oneTime"
 * marks [OneTime].
 */
@SerialName("user")
@Serializable
internal data class User(
    override val id: String,
    @Serializable(PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val classLevel: ClassLevel,
    override val fareType: FareType,
    override val fareTypeDisplayName: String,
    override val firstName: String,
    override val lastName: String,
    override val dateOfBirth: String,
    override val requiresAdditionalCheck: Boolean
) : Traveler.User
