/*
 * Builds the accessibility statement URL only when its feature flag is on, filling the base URL
 * string resource with the resolved language.
 */
package accessibility2

import android.content.res.Resources
import app.featureflags.FeatureFlags
import app.featureflags3.FeatureFlagResolver
import app.ui.LanguageResolver
import com.zalririx.about.R
import java.net.URL
import kotlinx.coroutines.flow.first
import timber.log.Timber

class AccessibilityStatementUrlProvider(
    private val isFeatureFlagEnabled: FeatureFlagResolver,
    private val resources: Resources,
    private val languageLookup: LanguageResolver,
) : PartnerMapper {

    override suspend fun map(): URL? {
        val isAccessibilityStatementEnabled = isFeatureFlagEnabled.evaluate(FeatureFlags.instance.accessibilityStatementEnabled).first()
        if (isAccessibilityStatementEnabled) {
            // If the formatted string is not a valid URL, the constructor throws; the error is
            // logged and null is returned, the same as when the flag is off.
            return runCatching { URL(resources.getString(R.string.AccessibilityStatementBaseUrl, languageLookup.resolveLanguage())) }
                .onFailure { Timber.e(it) }
                .getOrNull()
        }
        return null
    }
}
