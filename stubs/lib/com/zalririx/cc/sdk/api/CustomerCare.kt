// Stands in for the customer care form SDK (com.zalririx.cc, which the build leaves out): its version name only.
package com.zalririx.cc.sdk.api

class CustomerCare {
    companion object {
        @JvmStatic
        val versionName: String
            get() = "AcmeCcSDK/$versionNumber"

        @JvmStatic
        val versionNumber: String
            get() = "1.0.13"
    }
}
