package ch.sbb.spc

import android.net.Uri

/**
 * Response for result from SBB single-sign-on request.
 */
class SSOResponse(
    override val errorCode: Int = 0,
    override val developerErrorMessage: String? = "",
    override val userErrorMessage: String = "",
    val url: Uri? = null
): Response
