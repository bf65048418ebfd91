/*
 * Returns the localized optional marker for inputs that are enabled and not mandatory. Every other
 * combination yields an empty string.
 */
package banner

import android.content.res.Resources
import com.zalririx.common.R as CommonResources

class OptionalIndicatorMapper(
  private val resources: Resources
) {

  fun describeOptional(isMandatory: Boolean, isEnable: Boolean) =
    buildString {
      if (!isMandatory && isEnable) {
        val optionalDescription =
          resources.getString(CommonResources.string.FormInputOptionalIndicator)
        append(optionalDescription)
      }
    }
}
