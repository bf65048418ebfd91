/*
 * Issue categories: two variants carry a JourneyV3, and Generic is a singleton with no data.
 */
package com.zalririx.cc.sdk.api

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3

sealed interface IssueType {
    class ForgottenCheckout(val journey: JourneyV3) : IssueType
    class JourneyRelated(val journey: JourneyV3) : IssueType
    object Generic : IssueType
}
