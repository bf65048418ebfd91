/*
 * Turns a JSON value into a SecurityLevel chosen by the text before its first underscore, keeping
 * the full text as rawValue. Any input that fails the checks, including null, yields null.
 */
package ch.sbb.spc

import com.google.gson.g_2
import com.google.gson.h_2
import com.google.gson.i_2

import java.lang.reflect.Type

class SecurityLevelDeserializer : h_2 {
    override fun deserialize(
            json: i_2?,
            typeOfT: Type?,
            context: g_2?
    ): SecurityLevel? {
        return when {
            json != null && json.m() && json.f().B() -> { // is string json primitive
                val levelString = json.i()!! // level string
                // For example, "G_X1" splits into ["G","X1"], giving Strong("G_X1"). "Y" with no
                // underscore still has the prefix "Y", and "Q_2" falls through to Unknown.
                val prefix = levelString.split("_").firstOrNull() ?: "" // get level prefix
                when (prefix) {
                    "O" -> SecurityLevel.Basic(levelString)
                    "Y" -> SecurityLevel.Moderate(levelString)
                    "G" -> SecurityLevel.Strong(levelString)
                    "R" -> SecurityLevel.Weak(levelString)
                    else -> SecurityLevel.Unknown(levelString)
                }
            }
            else -> null
        }
    }
}
