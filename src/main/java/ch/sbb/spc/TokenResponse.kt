/*
 * Carries the outcome of a token request: the error fields required by Response plus an optional
 * access token, scope and ID token. The access token's kind is derived from its dot count, and
 * tokenUID uses that kind to pick how the user ID is extracted.
 */
package ch.sbb.spc

class TokenResponse : Response {

  val accessToken: String?
  val sidScope: Scope?
  val idToken: String?
  override val errorCode: Int
  override val developerErrorMessage: String?
  override val userErrorMessage: String

  enum class TOKEN_TYPE {
    UID_TOKEN, RANDOM_TOKEN, JWT, NONE
  }

  // The kind of token is derived from the number of '.' separators it contains
  val tokenType: TOKEN_TYPE
    get() {
      if (accessToken == null || accessToken.isEmpty()) return TOKEN_TYPE.NONE
      // Example: "a.b" has one dot and gives UID_TOKEN; "a.b.c.d" has three and falls to NONE.
      val count = accessToken.count { it == '.' }
      return when (count) {
        0 -> TOKEN_TYPE.RANDOM_TOKEN
        1 -> TOKEN_TYPE.UID_TOKEN
        2 -> TOKEN_TYPE.JWT
        else -> TOKEN_TYPE.NONE
      }
    }

  val tokenUID: String?
    get() {
      // Yields null for NONE and RANDOM_TOKEN, so the property is null whenever the token is empty
      // or missing.
      return when (tokenType) {
        TOKEN_TYPE.UID_TOKEN -> {
          val accessToken = this.accessToken ?: return null
          // Returns the part before the first dot, e.g. "u42.xyz" gives "u42".
          accessToken.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
        TOKEN_TYPE.JWT -> JWT.newJWT(this.accessToken)?.sub
        else -> null
      }
    }

  /**
   * Copies only the error fields of another Response; the token, scope and ID token stay null.
   */
  constructor (response: Response) : this(response.errorCode, response.developerErrorMessage, response.userErrorMessage, null, null, null)

  constructor (errorCode: Int = 0,
               developerErrorMessage: String? = "",
               userErrorMessage: String = "",
               accessToken: String? = null,
               sidScope: Scope? = null,
               idToken: String? = null) : super() {
    this.errorCode = errorCode
    this.developerErrorMessage = developerErrorMessage
    this.userErrorMessage = userErrorMessage
    this.accessToken = accessToken
    this.sidScope = sidScope
    this.idToken = idToken
  }
}
