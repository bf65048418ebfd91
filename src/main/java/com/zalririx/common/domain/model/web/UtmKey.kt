/*
 * Lists the query parameter names used for UTM tracking, each exposed through key.
 */
package com.zalririx.common.domain.model.web

enum class UtmKey(val key: String) {
    UTM_SOURCE_KEY(key = "utm_source"),
    UTM_MEDIUM_KEY(key = "utm_medium"),
    UTM_CAMPAIGN_KEY(key = "utm_campaign"),
    UTM_CONTENT_KEY(key = "utm_content"),
}
