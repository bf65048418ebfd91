/*
 * Produces the email validation error text, or an empty string when no error applies.
 */
package banner

import android.content.res.Resources
import com.zalririx.common.R as CommonResources
import com.zalririx.common.domain.model.ConfigRequirement
import java.util.regex.Pattern

class EmailValidationMessageMapper(
  private val resources: Resources
) {

  fun getValidationMessage(requirement: ConfigRequirement, email: String?, pattern: Pattern) =
    buildString {
      // && binds tighter than ||, so validation is skipped when the field is not available, or
      // when it is optional and the email is null or blank.
      if (requirement == ConfigRequirement.NOT_AVAILABLE ||
        (email == null || email.isBlank()) && requirement == ConfigRequirement.OPTIONAL
      ) {
        append("")
      } else if (email != null && !pattern.matcher(email).matches()) {
        append(resources.getString(CommonResources.string.EmailAuthenticationValidationErrorMessage))
      } else {
        append("")
      }
    }
}
