package ch.sbb.spc

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import org.slf4j.LoggerFactory

/**
 * Base class for stores backed by the "sid_prefs" shared preferences and an [Encryption]
 * bound to a keystore alias. [initKeystore] is called in the constructor and may be called again from outside;
 * [isKeyStoreAvailable] tells whether the keystore for the store could be set up.
 */
abstract class Store @Throws(IllegalArgumentException::class) constructor(context: Context?,
                                                                          keyStoreAlias: String) {
    /**
     * Stays uninitialized if the first initKeystore fails, so check isKeyStoreAvailable before
     * using it.
     */
    protected lateinit var encryption: Encryption
    protected val context: Context
    private var isKeyStoreAvailable: Boolean = false
    @Suppress("PropertyName")
    protected val DEFAULT_USER = "default_user"
    protected var keyStoreAlias: String

    protected val prefs: SharedPreferences

    init {
        // This check runs before any field is assigned, so no partly built Store is left behind.
        if (context == null || keyStoreAlias.isEmpty()) {
            LOGGER.error("Store IllegalArgumentException")
            throw IllegalArgumentException("Parameters invalid for initializing Store")
        }

        this.context = context
        this.keyStoreAlias = keyStoreAlias
        this.prefs = context.getSharedPreferences(PREFS_STORAGE, Context.MODE_PRIVATE)

        // This runs last because Encryption needs both context and keyStoreAlias.
        this.initKeystore()
    }

    /**
     * Creates the encryption for the keystore alias; marks the keystore as unavailable if that fails.
     */
    fun initKeystore() {
        // Only SecurityException is caught here; any other exception from Encryption reaches the
        // caller.
        try {
            encryption = Encryption(keyStoreAlias, context)
            isKeyStoreAvailable = true
        } catch (e: SecurityException) {
            isKeyStoreAvailable = false
            LOGGER.error("Set Keystore unavailable" + "message: " + e.message + ", cause: " + e.cause)
        }
    }

    /**
     * @return true if KeyStore is ready for use, false otherwise
     */
    @Synchronized fun isKeyStoreAvailable(): Boolean {
        return isKeyStoreAvailable
    }

    companion object {
        const val PREFS_STORAGE = "sid_prefs"
        private val LOGGER = LoggerFactory.getLogger(Store::class.java)

        @JvmStatic
        protected val gson: Gson = Gson()
    }
}
