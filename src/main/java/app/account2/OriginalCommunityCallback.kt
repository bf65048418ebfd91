/*
 * Turns the SDK's answer to a set-original-community request into one Result, which is handed to
 * the continuation that the repository's request is suspended on. Two outcomes count as success
 * with an app-level CommunityId: a returned SDK id, or the server reporting that an original
 * community already exists. Every other outcome is a failure carrying a ConversionException around
 * the matching error message, and is logged through Timber first.
 */
package app.account2

import app.error2.ApiError
import app.error2.ConnectivityError
import app.error2.InvalidCredentialsError
import app.errors2.ConversionException
import app.solneno.PromoCodeUserNotFoundDialog
import app.solneno.ReportMessageErrorDialog
import app.ui.ext.resumeWithValue
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.tracking.domain.CommunityId as SdkCommunityId
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import java.io.IOException

/**
 * Each callback resumes cont once. communityId is the id that was sent, and it is kept only to
 * answer the already-exists case.
 */
internal class OriginalCommunityCallback(
    private val cont: CancellableContinuation<CommunityId>,
    private val communityId: String
): User.SetOriginalCommunityDispatcher {
    override fun onResult(t: SdkCommunityId?) { // SDK's CommunityId
        // The SDK value is checked by CommunityId's constructor as it is wrapped.
        t!!.value().let(::CommunityId).also {
            cont.resumeWithValue(Result.success(it))
        }
    }

    override fun onAuthError() {
        Timber.w("requestSetOriginalCommunityId has failed with onAuthError")
        cont.resumeWithValue(
            Result.failure(ConversionException(InvalidCredentialsError()))
        )
    }

    override fun onNetworkError(e: IOException) {
        Timber.e(e, "requestSetOriginalCommunityId has failed")
        cont.resumeWithValue(
            Result.failure(ConversionException(ConnectivityError()))
        )
    }

    override fun onNotFound() {
        Timber.w("requestSetOriginalCommunityId has failed with onNotFound")
        cont.resumeWithValue(
            Result.failure(ConversionException(PromoCodeUserNotFoundDialog()))
        )
    }

    /**
     * Treated as success using the id that was sent, since this callback carries none. Nothing is
     * logged here.
     */
    override fun onOriginalCommunityAlreadyExist() {
        cont.resumeWithValue(
            Result.success(CommunityId(communityId))
        )
    }

    override fun onServerError() {
        Timber.w("requestSetOriginalCommunityId has failed with onServerError")
        cont.resumeWithValue(
            Result.failure(ConversionException(ReportMessageErrorDialog()))
        )
    }

    override fun onUnknownError(cause: Exception) {
        Timber.e(cause, "requestSetOriginalCommunityId has failed with onUnknownError")
        cont.resumeWithValue(
            Result.failure(ConversionException(ApiError()))
        )
    }

}
