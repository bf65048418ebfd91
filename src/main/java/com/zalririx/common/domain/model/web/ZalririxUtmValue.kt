/*
 * Holds the fixed values that go with UtmKey parameters, grouped by constant name prefix into
 * source, medium, campaign and content entries.
 */
package com.zalririx.common.domain.model.web

enum class ZalririxUtmValue(val value: String) {
    UTM_SOURCE_VALUE_ZALRIRIX_APP(value = "zalririx_app"),
    /**
     * Source and medium entries reuse the same strings for each app variant, so identical text
     * appears under two constants.
     */
    UTM_SOURCE_VALUE_ZALRIRIX_LAB_APP(value = "ftq_lab_app"),
    UTM_MEDIUM_VALUE_ZALRIRIX_APP(value = "zalririx_app"),
    UTM_MEDIUM_VALUE_ZALRIRIX_LAB_APP(value = "ftq_lab_app"),
    UTM_CAMPAIGN_VALUE(value = "app_standard_content"),
    UTM_CONTENT_VALUE_ABOUT_COMPANY(value = "about_company"),
    UTM_CONTENT_VALUE_GTC(value = "gtc"),
    UTM_CONTENT_VALUE_PRIVACY_POLICY(value = "privacy_policy"),
    UTM_CONTENT_VALUE_WRW(value = "wrw"),
    UTM_CONTENT_VALUE_CAMPAIGN_DESCRIPTION(value = "campaign_description"),
    UTM_CONTENT_VALUE_EXPERIMENT_DESCRIPTION(value = "experiment_description"),
}
