package com.zalririx.common.sdk.domain.model

import serialization.Key

import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CommunityConfig(
    @Key("firstName") val firstName: ConfigRequirement,
    @Key("lastName") val lastName: ConfigRequirement,
    @Key("dateOfBirth") val dateOfBirth: ConfigRequirement,
    @Key("financeEmail") val financeEmail: ConfigRequirement,
    @Key("dailyReceipt") val dailyReceipt: DailyReceiptConfigRequirement,
    @Key("fareType") val fareType: FareTypeConfigRequirement,
    @Key("classLevel") val classLevel: ClassLevelConfigRequirement,
    @Key("showClassLevel") val showClassLevel: Boolean,
    @Key("mgmCampaignAmount") val mgmCampaignAmount: MgmCampaignAmount?,
    @Key("companions") val companionsConfiguration: CompanionsConfiguration,
    @Key("showRevokeConsentDeclaration") val showRevokeConsentDeclaration: Boolean = false
) : Parcelable
