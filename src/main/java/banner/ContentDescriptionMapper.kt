/*
 * Builds an accessibility description: the given text, a newline, and then a mandatory or optional
 * hint for enabled inputs.
 */
package banner

import android.content.res.Resources
import com.zalririx.common.R as CommonResources

class ContentDescriptionMapper(private val resources: Resources) {

  fun buildContentDescription(isMandatory: Boolean, isEnable: Boolean, description: String) =
    buildString {
      append(description)
      append("\n")
      if (isEnable) {
        if (isMandatory) {
          append(resources.getString(CommonResources.string.FormValidationMandatory))
        } else {
          append(resources.getString(CommonResources.string.FormInputOptionalAccessibilityHint))
        }
      } else {
        // Disabled inputs get no hint, so the result ends with the newline.
        append("")
      }
    }
}
