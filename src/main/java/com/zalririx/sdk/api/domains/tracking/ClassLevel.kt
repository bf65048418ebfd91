package com.zalririx.sdk.api.domains.tracking

/**
 * Class level.
 */
public enum class ClassLevel {
    /**
     * First class level.
     */
    FIRST,

    /**
     * Second class level.
     */
    SECOND,
}
