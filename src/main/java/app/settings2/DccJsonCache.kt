/*
 * Loads a DailyCounter stored as JSON in preferences under a hashed key, or makes a fresh one
 * dated today.
 */
package app.settings2

import ch.datatrans.payment.api.DCCShowMode
import com.google.gson.Gson
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar

internal class DccJsonCache(
    val preferencesRepository: PreferencesRepository,
    val showMode: DCCShowMode
) {
    val dateFormatter: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

    fun buildKey(key: String): String {
        val m: MessageDigest = MessageDigest.getInstance("MD5")
        // The key is the prefix plus the MD5 of the UTF-8 input as 32 hex digits; padStart
        // restores leading zeros that BigInteger drops.
        return "DTPL_DCC_JSON_" + BigInteger(
            1,
            key.toByteArray(Charsets.UTF_8).let { input -> m.digest(input) }
        ).toString(16).padStart(32, '0')
    }

    fun loadCache(key: String): DailyCounter {
        // Gson returns null for a null string, so a missing entry gives counter 1 dated today as
        // dd.MM.yyyy.
        return Gson().fromJson(
            preferencesRepository.getString(buildKey(key), null),
            DailyCounter::class.java
        ) ?: Calendar.getInstance().let { calendar ->
            DailyCounter(
                dateFormatter.format(
                    calendar.time
                )
            )
        }
    }
}
