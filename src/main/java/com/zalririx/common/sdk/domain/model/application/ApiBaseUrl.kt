package com.zalririx.common.sdk.domain.model.application

import java.net.URL

/**
 * [ApiBaseUrl] is the base URL of the backend that the application and its SDK talk to.
 */
@JvmInline
value class ApiBaseUrl(val url: URL)
