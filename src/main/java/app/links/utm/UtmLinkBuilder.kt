/*
 * Wraps a url as an ExternalUrlWithUtm and attaches UTM parameters only when the whole url matches
 * SiteUrlPattern; any other url gets an empty parameter map.
 */
package app.links.utm

import app.repository.UserIdentity
import com.zalririx.common.domain.model.web.ExternalUrl
import com.zalririx.common.domain.model.web.ExternalUrlWithUtm
import com.zalririx.common.domain.model.web.ZalririxUtmValue
import com.zalririx.common.domain.model.web.UtmKey

class UtmLinkBuilder(
    private val repository: UserIdentity
) {

    fun toUtmUrl(url: String, utmContent: ZalririxUtmValue): ExternalUrlWithUtm {

        // matches() needs the entire string to fit the pattern, not just part of it, so a site
        // link with text around it gets no parameters.
        val parameters = if (SiteUrlPattern.pattern.matcher(url).matches()) {
            mapOf(
                UtmKey.UTM_SOURCE_KEY to repository.userName,
                UtmKey.UTM_MEDIUM_KEY to repository.userEmail,
                UtmKey.UTM_CAMPAIGN_KEY to ZalririxUtmValue.UTM_CAMPAIGN_VALUE.value,
                UtmKey.UTM_CONTENT_KEY to utmContent.value
            )
        } else {
            mapOf<UtmKey, String>()
        }

        return ExternalUrlWithUtm(
            url = ExternalUrl(url),
            utmValues = parameters
        )
    }
}
