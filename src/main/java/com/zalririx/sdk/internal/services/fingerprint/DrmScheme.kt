package com.zalririx.sdk.internal.services.fingerprint

import java.util.UUID

/**
 * The DRM schemes whose device-unique ID is collected as a fingerprint. The lowercased constant
 * name is the fingerprint's name in the environment event ("widevine", "playready", "clearkey");
 * a scheme the device does not support yields no fingerprint.
 *
 * The UUIDs are the schemes' registered system IDs (DASH-IF identifiers).
 */
internal enum class DrmScheme(private val uuid: String) {
    WIDEVINE("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"),
    PLAYREADY("9a04f079-9840-4286-ab92-e65be0885f95"),
    CLEARKEY("e2719d58-a985-b3c9-781a-b030af78d30e");

    fun getUUID(): UUID = UUID.fromString(uuid)
}
