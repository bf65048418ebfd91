/*
 * Works like the comment scrubber but also replaces commas and spaces, so "My App, v2" becomes
 * "My_App__v2".
 */
package com.zalririx.sdk.internal.domains

import java.util.regex.Pattern

public object UserAgentProductScrubber {
    public fun scrub(product: String): String {
        val pattern = Pattern.compile("[^a-zA-Z0-9-._]")
        val m = pattern.matcher(product)
        return m.replaceAll("_")
    }
}
