package com.zalririx.sdk.api.domains

/**
 * An amount of time in milliseconds; negative when taken between a later and an earlier instant.
 */
class Duration private constructor(private val millis: Long) : Comparable<Duration> {

    fun toMillis(): Long = millis

    fun add(other: Duration): Duration = Duration(millis + other.millis)

    fun subtract(other: Duration): Duration = Duration(millis - other.millis)

    override fun compareTo(other: Duration): Int = millis.compareTo(other.millis)

    override fun equals(other: Any?): Boolean = other is Duration && other.millis == millis

    override fun hashCode(): Int = millis.hashCode()

    override fun toString(): String = "${millis}ms"

    companion object {
        @JvmStatic
        fun ofMillis(millis: Long): Duration = Duration(millis)

        @JvmStatic
        fun zero(): Duration = Duration(0L)

        /** From start to end: positive when end is later. */
        @JvmStatic
        fun between(start: Instant, end: Instant): Duration =
            Duration(end.toEpochMilli() - start.toEpochMilli())

        /** Time since boot, counting deep sleep (android.os.SystemClock.elapsedRealtime). */
        @JvmStatic
        fun elapsedRealtime(): Duration = Duration(android.os.SystemClock.elapsedRealtime())
    }
}
