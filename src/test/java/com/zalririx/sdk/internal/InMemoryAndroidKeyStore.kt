/*
 * Registers a JCA provider under the AndroidKeyStore name whose key store and AES key generator
 * share one in-memory map from alias to key. After install(), a lookup of a KeyStore or an AES
 * KeyGenerator from that provider resolves to Store or AesKeyGenerator. A key generated with a
 * KeyGenParameterSpec goes into the map under the spec's alias, and Store reads it back from the
 * same map, so the two behave as one key store. Keys are only held in memory and never written
 * anywhere.
 */
package com.zalririx.sdk.internal

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's "AndroidKeyStore" for JVM tests: AES keys generated for an alias are kept in memory,
 * so the SDK's encrypted preferences can be opened under Robolectric, which has no key store.
 */
object InMemoryAndroidKeyStore {
    /**
     * Shared by Store and AesKeyGenerator; a ConcurrentHashMap, so calls from several threads see
     * one consistent map.
     */
    private val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        // Only one provider of this name is added; later calls find it and do nothing.
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(KeyStoreProvider())
        }
    }

    /**
     * Both the provider and its key store type carry this name, so a request for the device key
     * store by name lands here.
     */
    private const val NAME = "AndroidKeyStore"

    /**
     * A provider maps each "type.algorithm" key to a class name that the JCA instantiates by
     * reflection, which is why Store and AesKeyGenerator are public classes with no-argument
     * constructors.
     */
    private class KeyStoreProvider : Provider(NAME, 1.0, "in-memory AndroidKeyStore") {
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            // AES is the only key generation algorithm offered; a request for any other algorithm
            // from this provider finds no service.
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    /**
     * Holds secret keys only: certificates are never stored, and loading and storing have nothing
     * to read or write.
     */
    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept, so an existing entry reports the time of each call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            // Raw key bytes are taken as an AES key.
            keys[alias] = SecretKeySpec(key, "AES")
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * ConcurrentHashMap's key view is weakly consistent, so the enumeration does not throw if
         * keys are added or removed meanwhile.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        /**
         * Every entry is a key entry, so this answers the same as engineContainsAlias.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * KeyStore still requires load before use; here it has nothing to read.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) = Unit
    }

    /**
     * Produces random AES keys and, when set up with a KeyGenParameterSpec, files each new key
     * under the spec's alias in the shared map.
     */
    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * 256 bits unless a spec or a key size passed to init gives another size.
         */
        private var bits = 256
        private var random: SecureRandom = SecureRandom()

        override fun engineInit(random: SecureRandom) {
            this.random = random
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other kind of parameter spec fails this cast with ClassCastException.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A key size that is not positive falls back to 256 bits.
            bits = spec.keySize.takeIf { it > 0 } ?: 256
            // A null random keeps the generator's own SecureRandom.
            if (random != null) this.random = random
        }

        /**
         * This path sets no alias, so its keys stay out of the map unless an earlier spec on the
         * same generator already set one.
         */
        override fun engineInit(keysize: Int, random: SecureRandom) {
            bits = keysize
            this.random = random
        }

        override fun engineGenerateKey(): SecretKey {
            // bits / 8 bytes, e.g. 256 bits gives 32 bytes; a size not divisible by 8 is rounded
            // down by the integer division.
            val bytes = ByteArray(bits / 8).also(random::nextBytes)
            // The key is in the map before it is returned, so Store finds it under the alias as
            // soon as generation finishes.
            return SecretKeySpec(bytes, "AES").also { key -> alias?.let { keys[it] = key } }
        }
    }
}
