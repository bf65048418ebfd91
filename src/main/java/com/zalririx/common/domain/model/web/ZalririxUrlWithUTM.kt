/*
 * Pairs a URL with a map of UTM parameters and exposes the URL text as a plain string.
 */
package com.zalririx.common.domain.model.web

class ZalririxUrlWithUTM(private val url: ZalririxUrl, val utmValues: Map<String, String>) {

    val urlString: String = url.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZalririxUrlWithUTM) return false

        if (url != other.url) return false
        if (utmValues != other.utmValues) return false

        return true
    }

    /**
     * Mixes both hashes with factor 31 to match equals, which compares the URL and the map by
     * content.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + utmValues.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZalririxUrlWithUTM(url=$url, utmValues=$utmValues)"
    }
}
