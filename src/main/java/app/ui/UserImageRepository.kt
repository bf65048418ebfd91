/*
 * Builds an image UI model for a user image on the dispatcher's second source. The model carries
 * the request URL and credential headers for loading elsewhere. A null id returns null without
 * building any request.
 */
package app.ui

import app.dispatch.SourceProvider
import app.info.ZalririxSdkManager
import com.zalririx.common.R as CommonResources
import com.zalririx.common.ui.model.CommunityDrawableUiModel
import com.zalririx.sdk.api.services.http.ResourcePath
import kotlinx.coroutines.withContext

class UserImageRepository(
    private val sdkProxy: ZalririxSdkManager,
    private val dispatcherProvider: SourceProvider,
) {

    suspend fun loadUserImage(imageId: String?): CommunityDrawableUiModel? =
        withContext(dispatcherProvider.getSecondSource()) {
            if (imageId != null) {
                // Example: id "abc" gives path "v1/users/me/images/abc".
                val resourcePath = ResourcePath("v1/users/me/images/$imageId")
                val httpClientBuilder = sdkProxy.requestBuilder
                val httpRequest = httpClientBuilder.buildWithValidCredentials(resourcePath)
                CommunityDrawableUiModel(
                    url = httpRequest.url,
                    placeholder = CommonResources.drawable.ic_no_picture_dark,
                    headers = httpRequest.headers.toMutableMap().apply {
                        put("Accept", "image/jpeg, application/json")
                    }
                )
            } else {
                null
            }
        }
}
