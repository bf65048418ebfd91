/*
 * Backs DateTimeProvider with the live system clock, read fresh on every access.
 */
package app.time

import java.time.LocalDateTime

class SystemClock2 : DateTimeProvider {
    override val epochMillis: Long
        get() = System.currentTimeMillis()

    override fun getLocalDateTime(): LocalDateTime {
        val time = LocalDateTime.now()
        return time
    }
}
