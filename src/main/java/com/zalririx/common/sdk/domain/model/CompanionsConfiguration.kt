/*
 * Pairs an overall companion maximum with per-type CompanionConfiguration entries, serializable
 * with kotlinx.serialization and parcelable.
 */
package com.zalririx.common.sdk.domain.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

import kotlinx.parcelize.Parcelize

@Keep
@Serializable
@Parcelize
data class CompanionsConfiguration(
    val maximumCompanions: Int,
    val supportedCompanions: List<CompanionConfiguration>
) : Parcelable
