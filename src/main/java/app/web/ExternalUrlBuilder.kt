/*
 * Builds a Uri from a base URL string by appending each UTM entry as a query parameter.
 */
package app.web

import android.net.Uri
import com.zalririx.common.domain.model.web.ExternalUrlWithUtm

class ExternalUrlBuilder {
    fun buildUrl(urlWithUtm: ExternalUrlWithUtm): Uri {
        val urlBuilder = Uri.parse(urlWithUtm.urlString).buildUpon()

        // appendQueryParameter encodes and adds rather than replaces, so a key already present in
        // the base URL appears twice.
        urlWithUtm.utmValues.forEach { (key, value) ->
            urlBuilder.appendQueryParameter(key.key, value)
        }

        val url = urlBuilder.build()
        return url
    }
}
