/*
 * Keeps the login token, the subject and discovery data in the inherited preferences. Each token
 * or discovery payload is encrypted with a freshly generated AesCbcWithIntegrity key, and that
 * key's string form is encrypted under the keystore alias and stored beside the ciphertext. On
 * construction, any token kept under the older DEFAULT_USER-prefixed entries is moved into the
 * newer entry, and the older entries are then removed. Without a keystore, storeOIDCToken may
 * instead keep the ciphertext and key in two fields, which loadOIDCToken returns whenever the
 * persisted pair cannot be used.
 */
package ch.sbb.spc

import android.annotation.SuppressLint
import android.content.Context

import ch.sbb.spc.AesCbcWithIntegrity.CipherTextIvMac
import ch.sbb.spc.AesCbcWithIntegrity.SecretKeys
import ch.sbb.spc.AesCbcWithIntegrity.decryptString
import ch.sbb.spc.DeviceTools.isDebuggable
import ch.sbb.spc.DeviceTools.isRunningInEmulator
import ch.sbb.spc.DiscoveryRepository.DiscoveryDataPersistence

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException

import org.slf4j.LoggerFactory

/**
 * Creates a secure store.
 *
 */
@SuppressLint("CommitPrefEdits")
internal class TokenStore(context: Context, keyStoreAlias: String) : Store(context, keyStoreAlias) {
    /**
     * These names are declared above the init block, so they are initialised before
     * migrateOAuthToOidc reads them. The first three are only used with the DEFAULT_USER prefix,
     * on the older-format path.
     */
    private val ACCESS_TOKEN: String = "access_token"
    private val REFRESH_TOKEN: String = "refresh_token"
    private val TOKEN_METADATA: String = "token_metadata"
    /**
     * OIDC_TOKEN holds the token ciphertext and CIPHER_KEY holds the keystore-encrypted key for
     * it; both are written together and removed together.
     */
    private val OIDC_TOKEN: String = "oidc_token"
    private val CIPHER_KEY: String = "cipher_key"
    private val LOGGED_IN_SUBJECT: String = "logged_in_subject"
    /**
     * loadSubject reads this ahead of LOGGED_IN_SUBJECT, and clearLegacySettings removes it.
     */
    private val ACCESS_TOKEN_PREFIX: String = "token_prefix"
    /**
     * DISCOVERY holds the ciphertext and DISCOVERY_CIPHER_KEY holds the keystore-encrypted key,
     * the same pairing used for the token.
     */
    private val DISCOVERY: String = "discovery"
    private val DISCOVERY_CIPHER_KEY: String = "discovery_key"

    /**
     * These are set only by storeOIDCToken's memory fallback, and the two are set and cleared
     * together. inMemoryToken returns null unless both are present.
     */
    private var inMemoryTokenCipherText: CipherTextIvMac? = null
    private var inMemoryTokenCipherKey: SecretKeys? = null

    init {
        migrateOAuthToOidc()
    }

    private fun clearInMemoryToken() {
        inMemoryTokenCipherText = null
        inMemoryTokenCipherKey = null
    }

    @Synchronized
    private fun deleteOAuthToken() {
        val preferencesEditor = prefs.edit()

        // All three older entries are removed in one editor with a single apply.
        preferencesEditor.remove(DEFAULT_USER + TOKEN_METADATA)
        preferencesEditor.remove(DEFAULT_USER + ACCESS_TOKEN)
        preferencesEditor.remove(DEFAULT_USER + REFRESH_TOKEN)
        preferencesEditor.apply()

    }

    /**
     * Decrypts the in-memory ciphertext with the in-memory key and hands the resulting string to
     * Gson().o. Either caught decryption failure yields null instead of an exception.
     */
    private val inMemoryToken: Token?
        get() {
            if (inMemoryTokenCipherText != null && inMemoryTokenCipherKey != null) {
                try {
                    // The fields are copied to locals before the !! calls; the null check above
                    // guards them.
                    val cipherText = inMemoryTokenCipherText
                    val key = inMemoryTokenCipherKey
                    val tokenJson = decryptString(cipherText!!, key!!)

                    return Gson().o(tokenJson, Token::class.java)
                } catch (e: UnsupportedEncodingException) {
                    // everything is broken if we get here. We can't do anything about it, so we hide the exception
                } catch (e: GeneralSecurityException) {
                    // everything is broken if we get here. We can't do anything about it, so we hide the exception
                }
            }

            return null
        }

    /**
     * The memory fallback is allowed only when both DeviceTools checks are false.
     */
    private val isSafeToStoreInMemory: Boolean
        get() = !isRunningInEmulator && !isDebuggable(context)

    @Synchronized
    private fun loadOAuthToken(): Token {
        var token: Token? = null

        try {
            if (isKeyStoreAvailable()) {

                val metadataString: String? =
                        prefs.getString(DEFAULT_USER + TOKEN_METADATA, null)

                // The access token is read only if the metadata entry is non-empty, and the
                // refresh token only if the decrypted access token is non-empty. The refresh token
                // itself may come back null or empty.
                if (metadataString != null && metadataString.isNotEmpty()) {
                    val accessTokenSegmentA =
                            prefs.getString(DEFAULT_USER + ACCESS_TOKEN, null)
                    val accessToken = getEncryption().decryptString(accessTokenSegmentA, keyStoreAlias)

                    if (accessToken != null && accessToken.isNotEmpty()) {
                        val encryptedRefreshToken =
                                prefs.getString(DEFAULT_USER + REFRESH_TOKEN, null)
                        val refreshToken = getEncryption().decryptString(encryptedRefreshToken, keyStoreAlias)

                        try {
                            val metadataToken = Store.getGson()
                                    .o(metadataString, Token::class.java)
                            if (metadataToken != null) {
                                token = metadataToken.copy(accessToken = accessToken, refreshToken = refreshToken)
                            }
                        } catch (e: JsonSyntaxException) {
                            LOGGER.error("Unable to load token: json conversion", e)
                        }
                    }
                }
            }
        } catch (e: SecurityException) {
            // This also deletes the newer token entries, after which migrateOAuthToOidc gets an
            // empty Token() and stores nothing.
            LOGGER.error("Loading of tokens failed: ", e)
            handleKeyStoreProblem()
        }
        return token ?: Token()
    }

    private fun migrateOAuthToOidc() {
        val token = loadOAuthToken()
        // Both tokens must be non-empty to migrate. For example, access "abc" with refresh "" is
        // not stored, yet the older entries are deleted in every case.
        if (token.accessToken?.isNotEmpty() == true && token.refreshToken?.isNotEmpty() == true) {
            storeOIDCToken(token)
        }

        deleteOAuthToken()
    }

    /**
     * Clear the old TokenManager state.
     */
    @Synchronized
    fun clearLegacySettings() {
        val preferencesEditor = prefs.edit()
        preferencesEditor.remove(ACCESS_TOKEN_PREFIX)
        preferencesEditor.apply()
    }

    @Synchronized
    fun deleteDiscoveryData() {
        val preferencesEditor = prefs.edit()
        preferencesEditor.remove(DISCOVERY)
        preferencesEditor.remove(DISCOVERY_CIPHER_KEY)
        preferencesEditor.apply()
    }

    /**
     * delete all token data.
     *
     * @param cleanMemoryToken whether to also clear the in-memory token
     */
    @Synchronized
    fun deleteOIDCToken(cleanMemoryToken: Boolean = true) {
        // Passing false keeps the in-memory fallback while the persisted pair is removed;
        // loadOIDCToken relies on this after a decryption failure.
        if (cleanMemoryToken) {
            clearInMemoryToken()
        }
        prefs.edit()
                .remove(OIDC_TOKEN)
                .remove(CIPHER_KEY)
                .apply()
    }

    /**
     * Handle KeyStore problems.
     *
     * Reinitializes the KeyStore and deletes the stored OIDC token.
     *
     * @param cleanMemoryToken whether to clean in-memory tokens.
     */
    fun handleKeyStoreProblem(cleanMemoryToken: Boolean = true) {
        // This method is not synchronized itself, but deleteOIDCToken is, so the deletion is
        // serialised with the other synchronized calls.
        initKeystore()
        deleteOIDCToken(cleanMemoryToken)
    }

    @Synchronized
    fun loadDiscovery(): DiscoveryDataPersistence? {
        return try {
            val discoveryJson = prefs.getString(DISCOVERY, null)
            val discoveryCipherKey = prefs.getString(DISCOVERY_CIPHER_KEY, null)
            // Both preference values are read before this check. If the keystore is unavailable,
            // the method returns null without changing them.
            if (!isKeyStoreAvailable()) {
                LOGGER.warn("Keystore is not available")
                return null
            }
            // Reverses storeDiscovery step by step: it decrypts the key string with the keystore,
            // rebuilds the keys with AesCbcWithIntegrity.keys, then decrypts the ciphertext.
            val cipherKeyString = getEncryption().decryptString(discoveryCipherKey, keyStoreAlias)
            val cipherKey = AesCbcWithIntegrity.keys(cipherKeyString)

            val cipherText = CipherTextIvMac(discoveryJson)
            val decrypted = decryptString(cipherText, cipherKey)
            Gson().o(decrypted, DiscoveryDataPersistence::class.java)

        } catch (e: SecurityException) {
            deleteDiscoveryData()
            handleKeyStoreProblem()
            null
        } catch (e: Exception) {
            LOGGER.debug("No discovery data in keystore")
            null
        }
    }

    /**
     * Loads the stored OIDC token.
     *
     * @return the decrypted token, otherwise the in-memory token
     */
    @Synchronized
    fun loadOIDCToken(): Token? {
        val tokenCipherText = prefs.getString(OIDC_TOKEN, null)
        val tokenCipherKey = prefs.getString(CIPHER_KEY, null)

        // Without a complete persisted pair, the in-memory fallback, possibly null, is the answer.
        if (tokenCipherText == null || tokenCipherText.isEmpty() || tokenCipherKey == null || tokenCipherKey.isEmpty()) {
            return inMemoryToken
        }
        if (!isKeyStoreAvailable()) {
            LOGGER.warn("Keystore is not available")
            return inMemoryToken
        }

        try {
            val keyString = getEncryption()
                    .decryptString(tokenCipherKey, keyStoreAlias)

            val cipherKey = AesCbcWithIntegrity.keys(keyString)
            val cipherText = CipherTextIvMac(tokenCipherText)
            val decrypted = decryptString(cipherText, cipherKey)

            val token = Gson().o(decrypted, Token::class.java)

            return token
        } catch (e: Exception) {
            // Encoding, security and IllegalArgumentException failures reinitialise the keystore
            // and delete the persisted pair. They pass false, so the in-memory token survives and
            // is returned. Any other exception is rethrown; if it is a SecurityException the inner
            // catch treats it the same way, and any other type leaves the method.
            try {
                when (e) {
                    is UnsupportedEncodingException, is GeneralSecurityException, is IllegalArgumentException -> {
                        LOGGER.error("Could not decrypt token: " + e.message)
                        handleKeyStoreProblem(false)
                        return inMemoryToken
                    }
                    else -> throw e
                }
            } catch (securityError: SecurityException) {
                LOGGER.error("SecurityException: " + securityError.message)
                handleKeyStoreProblem(false)
                return inMemoryToken
            }
        }
    }

    @Synchronized
    fun loadSubject(): String? {
        // If the older ACCESS_TOKEN_PREFIX entry exists, its value wins; otherwise the stored
        // subject is the default. For example, prefix "u1" and subject "u2" give "u1".
        val subject = prefs.getString(LOGGED_IN_SUBJECT, null)
        // Migrate between versions
        return prefs.getString(ACCESS_TOKEN_PREFIX, subject)
    }

    @Synchronized
    fun storeDiscovery(discoveryData: DiscoveryDataPersistence) {
        val discoveryJson = Gson().x(discoveryData)

        // A new key is generated on every call, so each write replaces both the ciphertext and its
        // wrapped key.
        val secretKeys = AesCbcWithIntegrity.generateKey()
        val discoveryCipherText = AesCbcWithIntegrity.encrypt(discoveryJson, secretKeys)

        // Without a keystore, the encrypted payload is discarded and nothing is kept, with no
        // memory fallback for discovery data.
        if (isKeyStoreAvailable()) {
            val preferencesEditor = prefs.edit()
            preferencesEditor.putString(DISCOVERY, discoveryCipherText.toString())
            preferencesEditor.putString(DISCOVERY_CIPHER_KEY,
                    getEncryption().encryptString(secretKeys.toString(), keyStoreAlias))
            preferencesEditor.apply()
        }
    }

    /**
     * Encrypts and stores the OIDC token.
     */
    @Synchronized
    fun storeOIDCToken(token: Token?) {
        // A null token is logged and ignored, leaving stored data unchanged.
        if (token == null) {
            LOGGER.error("Unable to save tokens: supplied tokens invalid.")
            return
        }

        try {
            val oidcTokenJson = Gson().x(token)

            val secretKeys = AesCbcWithIntegrity.generateKey()
            val cipherText = AesCbcWithIntegrity.encrypt(oidcTokenJson, secretKeys)

            // There are three outcomes: persist the ciphertext with its keystore-encrypted key,
            // keep both only in memory, or clear memory and store nothing. The persisting branch
            // leaves any earlier in-memory token in place.
            if (isKeyStoreAvailable()) {
                val keyEnc = getEncryption().encryptString(secretKeys.toString(), keyStoreAlias)

                val preferencesEditor = prefs.edit()
                preferencesEditor.putString(OIDC_TOKEN, cipherText.toString())
                preferencesEditor.putString(CIPHER_KEY, keyEnc)
                preferencesEditor.apply()

            } else if (isSafeToStoreInMemory) { // keep in memory only and log a warning
                LOGGER.warn("KeyStore not available. Only able to keep token temporarily.")
                inMemoryTokenCipherKey = secretKeys
                inMemoryTokenCipherText = cipherText
            } else {
                LOGGER.error(
                        "KeyStore not available. In memory store is not safe. Cannot save tokens")
                clearInMemoryToken()
            }
        } catch (e: Exception) {
            // Security and encoding failures reinitialise the keystore and wipe both the persisted
            // and the in-memory token. Any other exception propagates to the caller.
            when (e) {
                is SecurityException, is GeneralSecurityException, is UnsupportedEncodingException -> {
                    LOGGER.error("Unable to save tokens: " + e.message)
                    handleKeyStoreProblem()
                }
                else -> throw e
            }
        }
    }

    @Synchronized
    fun storeSubject(subject: String?) {
        val preferencesEditor = prefs.edit()
        // A null subject goes straight to putString, which for SharedPreferences removes the
        // entry.
        preferencesEditor.putString(LOGGED_IN_SUBJECT, subject)
        preferencesEditor.apply()
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(TokenStore::class.java)
    }
}
