/*
 * Defines one fixed TravelSettings value using a second time scale, CICO authorization and the
 * default class; JvmName names its Java facade class.
 */
@file:JvmName("TravelSettingsDefaultsKt")

package com.zalririx.app.shared.travel.domain.model

import unnamed.TimeScale
import unnamed.TravelAuthorization
import unnamed.TravelClass
import unnamed.TravelSettings

val POC_TRAVEL_SETTINGS: TravelSettings =
    TravelSettings(
        timeScale = TimeScale.SECOND,
        travelAuthorization = TravelAuthorization.CICO,
        travelClass = TravelClass.DEFAULT,
    )
