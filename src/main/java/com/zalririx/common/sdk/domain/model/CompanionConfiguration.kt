/*
 * Describes one supported companion type, which may be null, with its own companion maximum and
 * pass rule, for kotlinx.serialization and Parcelable.
 */
package com.zalririx.common.sdk.domain.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.common.domain.model.CompanionType

import kotlinx.serialization.Serializable

import kotlinx.parcelize.Parcelize

@Keep
@Serializable
@Parcelize
data class CompanionConfiguration(
    val type: CompanionType?,
    val maximumCompanions: Int,
    val isPassAllowed: Boolean
) : Parcelable
