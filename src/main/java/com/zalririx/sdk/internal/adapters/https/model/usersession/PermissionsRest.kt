/*
 * Maps the SDK's internal device-state enums (background usage, location permission, location
 * accuracy, notification permission and physical activity permission) onto the matching nested
 * enums of the generated DeviceStateRest model. There is one extension function per enum. Each
 * function is a pure constant-for-constant mapping with no shared state, so they can be called in
 * any order.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.DeviceStateRest
import com.zalririx.sdk.internal.BackgroundUsage
import com.zalririx.sdk.internal.LocationPermission
import com.zalririx.sdk.internal.NotificationPermission
import com.zalririx.sdk.internal.PhysicalActivityPermission
import com.zalririx.sdk.internal.LocationAccuracy

/**
 * This is a when expression with no else branch, so adding a constant to BackgroundUsage stops
 * compilation until it gets a mapping here; the same holds for every function below.
 */
fun BackgroundUsage.toRest(): DeviceStateRest.BackgroundUsageSetting =
    when (this) {
        BackgroundUsage.RESTRICTED -> DeviceStateRest.BackgroundUsageSetting.RESTRICTED
        BackgroundUsage.OPTIMIZED -> DeviceStateRest.BackgroundUsageSetting.OPTIMIZED
        BackgroundUsage.UNRESTRICTED -> DeviceStateRest.BackgroundUsageSetting.UNRESTRICTED
    }

fun LocationPermission.toRest(): DeviceStateRest.LocationPermission =
    when (this) {
        LocationPermission.DENIED -> DeviceStateRest.LocationPermission.DENIED
        LocationPermission.WHILE_IN_USE -> DeviceStateRest.LocationPermission.WHILE_IN_USE
        LocationPermission.ALWAYS -> DeviceStateRest.LocationPermission.ALWAYS
    }

/**
 * Accuracy is mapped on its own, apart from LocationPermission, so a DENIED permission paired with
 * PRECISE accuracy still sends both values unchanged.
 */
fun LocationAccuracy.toRest(): DeviceStateRest.LocationAccuracy =
    when (this) {
        LocationAccuracy.PRECISE -> DeviceStateRest.LocationAccuracy.PRECISE
        LocationAccuracy.APPROXIMATE -> DeviceStateRest.LocationAccuracy.APPROXIMATE
    }

fun NotificationPermission.toRest(): DeviceStateRest.NotificationPermission =
    when (this) {
        NotificationPermission.DENIED -> DeviceStateRest.NotificationPermission.DENIED
        NotificationPermission.AUTHORIZED -> DeviceStateRest.NotificationPermission.AUTHORIZED
    }

fun PhysicalActivityPermission.toRest(): DeviceStateRest.PhysicalActivityPermission =
    when (this) {
        PhysicalActivityPermission.DENIED -> DeviceStateRest.PhysicalActivityPermission.DENIED
        PhysicalActivityPermission.AUTHORIZED -> DeviceStateRest.PhysicalActivityPermission.AUTHORIZED
    }
