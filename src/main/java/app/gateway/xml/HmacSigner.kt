/*
 * Computes an HmacMD5 over the text, encoded with the shared charset, and returns the 16-byte MAC.
 */
package app.gateway.xml

import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object HmacSigner {
    fun sign(stringToSign: String, key: ByteArray): ByteArray {
        val data = stringToSign.toByteArray(CharsetConstants.charset)
        val spec: SecretKey
        try {
            spec = SecretKeySpec(key, "HmacMD5")
            val mac = Mac.getInstance("HmacMD5")
            mac.init(spec)
            return mac.doFinal(data)
        } catch (throwable: Exception) {
            throw RuntimeException("Unable to create HmacMD5 signature.", throwable)
        }
    }
}
