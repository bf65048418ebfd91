/*
 * Replaces each character outside ASCII letters, digits, space and the listed punctuation with
 * "_", so "a;b(c)" becomes "a_b_c_".
 */
package com.zalririx.sdk.internal.domains

import java.util.regex.Pattern

public object UserAgentCommentScrubber {
    public fun scrub(comment: String): String {
        val pattern = Pattern.compile("[^a-zA-Z0-9-.,_ ]")
        val m = pattern.matcher(comment)
        return m.replaceAll("_")
    }
}
