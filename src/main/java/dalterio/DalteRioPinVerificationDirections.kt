/*
 * Builds the navigation directions to the PIN verification destination. The companion's newAction
 * hides the private class that implements NavDirections. That class holds the phone number, token
 * template and update-only flag, and packs them into a Bundle under fixed keys. Value equality
 * over the same three fields makes two directions with matching arguments compare equal.
 */
package dalterio

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalririx.login.R

public class DalteRioPinVerificationDirections private constructor() {
  public companion object {
    public fun newAction(
      phoneNumber: String,
      tokenTemplate: String,
      phoneNumberUpdateOnly: Boolean,
    ): NavDirections =
        ToDalteRioPinVerification(phoneNumber, tokenTemplate,
          phoneNumberUpdateOnly)
  }

  private class ToDalteRioPinVerification(
    private val phoneNumber: String,
    private val tokenTemplate: String,
    private val phoneNumberUpdateOnly: Boolean,
  ) : NavDirections {
    /**
     * The receiving destination must read the keys used below. Renaming one key here without
     * changing the reader drops that argument.
     */
    override val actionId: Int = R.id.toDalteRioPinVerification

    override val arguments: Bundle
      get() = Bundle().apply {
        putString("phoneNumber", this@ToDalteRioPinVerification.phoneNumber)
        putString("tokenTemplate", this@ToDalteRioPinVerification.tokenTemplate)
        putBoolean("phoneNumberUpdateOnly",
            this@ToDalteRioPinVerification.phoneNumberUpdateOnly)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToDalteRioPinVerification) return false
      if (phoneNumber != other.phoneNumber) return false
      if (tokenTemplate != other.tokenTemplate) return false
      if (phoneNumberUpdateOnly != other.phoneNumberUpdateOnly) return false
      return true
    }

    /**
     * The hash combines the same three fields as equals, in the same order, so equal directions
     * always give equal hashes.
     */
    override fun hashCode(): Int {
      var result = phoneNumber.hashCode()
      result = 31 * result + tokenTemplate.hashCode()
      result = 31 * result + phoneNumberUpdateOnly.hashCode()
      return result
    }

    override fun toString(): String =
        "ToDalteRioPinVerification(phoneNumber=$phoneNumber, tokenTemplate=$tokenTemplate, phoneNumberUpdateOnly=$phoneNumberUpdateOnly)"
  }
}
