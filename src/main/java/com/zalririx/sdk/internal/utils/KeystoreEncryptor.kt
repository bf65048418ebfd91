/*
 * Decrypts strings made of `&`-joined Base64 RSA chunks, using a key pair held in Android Keystore
 * under a fixed alias. If the alias is missing, a new key pair is generated. The key pair is
 * resolved lazily once per instance, and lookup failures are logged and turn into null. Key work
 * and decryption are timed and written to the debug log.
 */
package com.zalririx.sdk.internal.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

class KeystoreEncryptor {
  companion object

  /**
   * The elapsed milliseconds are logged even when the block throws.
   */
  private fun <T> timed(logMessage: String, block: () -> T): T {
    val start = System.currentTimeMillis()
    try {
      return block()
    } finally {
      val endDiff = System.currentTimeMillis() - start
      Log.d("SharedPrefEncryptor", "${logMessage}: $endDiff")
    }
  }

  fun decrypt(data: String): String {
    // Example: "A&B" gives decryptPart("A") followed by decryptPart("B"). Each chunk is
    // Base64-decoded and decrypted on its own, then the results are concatenated.
    return timed("decrypt") { data.split("&").joinToString("") { decryptPart(it) } }
  }

  /**
   * Kotlin's lazy caches a null result too, so a failed lookup is not retried for this instance.
   */
  private val keyPairLazy = lazy {
    getOrCreateKeyPair()
  }

  private fun getKeyPair(): KeyPair? {
    return keyPairLazy.value
  }

  private fun createCipher(): Cipher {
    return Cipher.getInstance("RSA/ECB/PKCS1Padding")
  }

  private fun loadKeyStore(): KeyStore {
    val ks = KeyStore.getInstance("AndroidKeyStore")
    // AndroidKeyStore has to be loaded before any of its entries can be read.
    ks.load(null)
    return ks
  }

  private fun getOrCreateKeyPair(): KeyPair? {
    try {
      val ks = loadKeyStore()

      val keyAlias = "ZalririxAuthToken"
      return getValidKeyPair(ks, keyAlias)
    } catch (e: Exception) {
      Log.e("SharedPrefEncryptor", "Error creating/retrieving keypair", e)
      return null
    }
  }

  private fun createKeyPair(keyAlias: String): KeyPair {
    val keyGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
    initGenerator(keyGenerator, keyAlias);

    return timed("generateKeyPair") {
      generateKeyPair(keyGenerator)
    }
  }

  private fun loadKeyPair(ks: KeyStore, keyAlias: String): KeyPair? {
    // This is only reached when the alias exists. A missing certificate yields null rather than a
    // key pair.
    val private: PrivateKey = ks.getKey(keyAlias, null) as PrivateKey
    val certificate = ks.getCertificate(keyAlias)
    return certificate?.publicKey?.let { KeyPair(it, private) }
  }

  private fun generateKeyPair(keyGenerator: KeyPairGenerator): KeyPair {
    return keyGenerator.generateKeyPair()
  }

  private fun initGenerator(keyGenerator: KeyPairGenerator, keyAlias: String) {
    // The key is limited to ECB with PKCS1 padding, which matches the cipher transformation used
    // for decryption.
    val paramSpec = KeyGenParameterSpec
      .Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
      .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
      .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
      .build()

    keyGenerator.initialize(paramSpec)
  }

  private fun decryptPart(value: String): String {
    val cipher = createCipher()
    cipher.init(Cipher.DECRYPT_MODE, getKeyPair()?.private)
    return String(
      cipher.doFinal(Base64.decode(value, Base64.DEFAULT)),
      Charsets.UTF_8
    )
  }

  private fun getValidKeyPair(
    ks: KeyStore,
    keyAlias: String
  ): KeyPair? {
    // A newly generated pair cannot decrypt data encrypted under an earlier key.
    return if (!ks.containsAlias(keyAlias)) {
      createKeyPair(keyAlias)
    } else {
      timed("getValidKeyPair") {
        loadKeyPair(
          ks,
          keyAlias
        )
      }
    }
  }

}
