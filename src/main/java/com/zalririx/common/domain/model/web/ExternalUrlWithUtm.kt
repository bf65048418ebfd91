package com.zalririx.common.domain.model.web

/**
 * Some `URLs` have to be created with additional UTM variables so that they can be tracked.
 */
data class ExternalUrlWithUtm(private val url: ExternalUrl, val utmValues: Map<UtmKey, String>) {

    /**
     * Returns only the bare URL; utmValues are never appended to it.
     */
    val urlString: String
        get() = url.value
}
