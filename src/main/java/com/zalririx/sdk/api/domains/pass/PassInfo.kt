package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * The pass a traveller shows on a journey. Sealed: each kind is one of the sub-interfaces.
 */
sealed interface PassInfo {
    fun classLevel(): ClassLevel
    fun tariffId(): String?
}

interface HalfFarePassInfo : PassInfo

interface CalsaRaInfo : PassInfo {
    fun ckmNumber(): String
}

interface VvvCardPassInfo : PassInfo {
    val isMaximo: Boolean
    fun zones(): List<Zone>
    fun userImageId(): String?
}
