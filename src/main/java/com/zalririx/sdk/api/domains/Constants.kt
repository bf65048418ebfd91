package com.zalririx.sdk.api.domains

/**
 * Texts shared by the SDK's deprecation notices.
 */
object Constants {
    const val COMPANIONS_DEPRECATED = "Companions are configured per region: use RegionConfig.companions"
}
