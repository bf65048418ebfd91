/*
 * Holds a built user-agent string together with its app name.
 */
package com.zalririx.sdk.internal.domains

public data class UserAgent(
    public val value: String,

    public val appName: String
)
