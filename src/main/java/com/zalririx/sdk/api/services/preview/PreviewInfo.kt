package com.zalririx.sdk.api.services.preview

import com.zalririx.sdk.api.domains.Info
import com.zalririx.sdk.api.error.GetInfoError
import com.zalririx.sdk.api.services.ApiResult

/**
 * GetInfoError covers both NetworkError and UnknownError, since both implement it.
 */
interface PreviewInfo {

    /**
     * Get status and version information
     *
     * @return Info
     */
    suspend fun getInfo(): ApiResult<Info, out GetInfoError>
}
