package app.time

import java.time.LocalDateTime

/**
 * The current time, as epoch millis or as local date and time.
 */
interface DateTimeProvider {
    val epochMillis: Long

    fun getLocalDateTime(): LocalDateTime
}
