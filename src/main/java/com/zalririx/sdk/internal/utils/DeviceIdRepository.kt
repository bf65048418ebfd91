/*
 * Abstracts where the device id is stored; null means none saved.
 */
package com.zalririx.sdk.internal.utils

internal interface DeviceIdRepository {
    var id: String?
}
