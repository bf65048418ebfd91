/*
 * Maps a JSON gender value onto UserInfoGender by matching its trimmed, upper-cased text against
 * the enum names, falling back to UNSPECIFIED.
 */
package ch.sbb.spc

import com.google.gson.g_2
import com.google.gson.h_2
import com.google.gson.i_2
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.util.Locale

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Custom deserializer for deserializing the gender.
 */
class UserInfoGenderDeserializer : h_2 {

    override fun deserialize(json: i_2, typeOfT: Type, context: g_2): UserInfoGender? {
        return try {
            // This check runs before trimming, so whitespace-only text reaches valueOf as an empty
            // name, fails, and is logged and returned as UNSPECIFIED.
            if (json.i().isNotEmpty()) {
                // Locale.ROOT keeps the case mapping independent of the device locale: " female "
                // becomes FEMALE.
                val jsonString: String = json.i().trim { it <= ' ' }.uppercase(Locale.ROOT)
                // may throw IllegalArgumentException
                UserInfoGender.valueOf(jsonString)
            } else {
                UserInfoGender.UNSPECIFIED
            }
        } catch (exception: Exception) {
            // Exception types other than these two are rethrown, not mapped.
            when (exception){
                is IllegalArgumentException, is JsonParseException -> {
                    LOGGER.error("UserInfoGender conversion failed: message: ${exception.message}, cause: ${exception.cause}", exception)
                    UserInfoGender.UNSPECIFIED
                }

                else -> throw exception
            }
        }
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(UserInfoGenderDeserializer::class.java)
    }
}
