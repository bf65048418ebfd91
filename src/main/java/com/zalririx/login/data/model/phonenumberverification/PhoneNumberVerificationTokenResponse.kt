/*
 * Wraps a single token template whose setter is private, so outside code can only read it.
 * Equality, hashing and the text form all depend on that one value alone.
 */
package com.zalririx.login.data.model.phonenumberverification

class PhoneNumberVerificationTokenResponse {
  var tokenTemplate: String? = null
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PhoneNumberVerificationTokenResponse) return false

    if (tokenTemplate != other.tokenTemplate) return false

    return true
  }

  override fun hashCode(): Int {
    // A null template hashes to 0, which matches equals treating two null templates as equal.
    return tokenTemplate?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "PhoneNumberVerificationTokenResponse(tokenTemplate=$tokenTemplate)"
  }
}
