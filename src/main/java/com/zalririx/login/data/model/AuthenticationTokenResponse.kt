/*
 * Holds a token template, a device id and an expiry with value-based equality and hashing. Setters
 * are private, so outside code can read tokenTemplate but cannot change any field, and it cannot
 * read deviceId or expiresAt at all.
 */
package com.zalririx.login.data.model

class AuthenticationTokenResponse {
  var tokenTemplate: String? = null
    private set

  private var deviceId: String? = null

  /**
   * Stays 0 unless set inside the class.
   */
  private var expiresAt: Long = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthenticationTokenResponse) return false

    if (deviceId != other.deviceId) return false
    if (expiresAt != other.expiresAt) return false
    if (tokenTemplate != other.tokenTemplate) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the same three fields that equals checks, using multiplier 31; a null field adds 0,
    // so equal objects always hash alike.
    var result = deviceId?.hashCode() ?: 0
    result = 31 * result + expiresAt.hashCode()
    result = 31 * result + (tokenTemplate?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AuthenticationTokenResponse(deviceId=$deviceId, expiresAt=$expiresAt, tokenTemplate=$tokenTemplate)"
  }
}
