/*
 * Holds a community's settings: requirements for profile fields, receipt, fare and class settings,
 * companion limits and display flags. It is read from JSON through Gson and passed between Android
 * components as a Parcelable.
 */
package com.zalririx.common.sdk.domain.model

import com.google.gson.annotations.SerializedName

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
    @SerializedName("firstName") val firstName: ConfigRequirement,
    @SerializedName("lastName") val lastName: ConfigRequirement,
    @SerializedName("dateOfBirth") val dateOfBirth: ConfigRequirement,
    @SerializedName("financeEmail") val financeEmail: ConfigRequirement,
    @SerializedName("dailyReceipt") val dailyReceipt: DailyReceiptConfigRequirement,
    @SerializedName("fareType") val fareType: FareTypeConfigRequirement,
    @SerializedName("classLevel") val classLevel: ClassLevelConfigRequirement,
    @SerializedName("showClassLevel") val showClassLevel: Boolean,
    @SerializedName("mgmCampaignAmount") val mgmCampaignAmount: MgmCampaignAmount?,
    @SerializedName("companions") val companionsConfiguration: CompanionsConfiguration,
    @SerializedName("showRevokeConsentDeclaration") val showRevokeConsentDeclaration: Boolean = false
) : Parcelable
