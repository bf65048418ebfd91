/*
 * Millisecond instant with arithmetic, ordering and parceling; java.time is used only for
 * formatting.
 */
package com.zalririx.sdk.api.domains

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A point on the UTC time line, held as milliseconds since 1970-01-01T00:00:00Z.
 */
@Parcelize
class Instant private constructor(private val epochMilli: Long) : Comparable<Instant>, Parcelable {

    fun toEpochMilli(): Long = epochMilli

    /**
     * Plain Long arithmetic wraps on overflow. For example,
     * ofEpochMilli(1000).add(Duration.ofMillis(500)) holds 1500, and subtract holds 500.
     */
    fun add(duration: Duration): Instant = Instant(epochMilli + duration.toMillis())

    fun subtract(duration: Duration): Instant = Instant(epochMilli - duration.toMillis())

    /**
     * Both comparisons are strict: for equal instants isAfter and isBefore both return false.
     */
    fun isAfter(other: Instant): Boolean = epochMilli > other.epochMilli

    fun isBefore(other: Instant): Boolean = epochMilli < other.epochMilli

    override fun compareTo(other: Instant): Int = epochMilli.compareTo(other.epochMilli)

    override fun equals(other: Any?): Boolean = other is Instant && other.epochMilli == epochMilli

    override fun hashCode(): Int = epochMilli.hashCode()

    /**
     * Prints ISO-8601 in UTC; for example, ofEpochMilli(0) gives 1970-01-01T00:00:00Z.
     */
    override fun toString(): String = java.time.Instant.ofEpochMilli(epochMilli).toString()

    companion object {
        @JvmStatic
        fun now(): Instant = Instant(System.currentTimeMillis())

        @JvmStatic
        fun ofEpochMilli(epochMilli: Long): Instant = Instant(epochMilli)
    }
}
