/*
 * Holds a single id that outside code can read but not set, with equality, hashing and text based
 * on it alone.
 */
package com.zalririx.login.data.model

class CreateUserResponse {
  var id: String? = null
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateUserResponse) return false

    if (id != other.id) return false

    return true
  }

  /**
   * A null id hashes to 0, which matches equals treating two null ids as equal.
   */
  override fun hashCode(): Int {
    return id?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "CreateUserResponse(id=$id)"
  }
}
