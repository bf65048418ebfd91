/*
 * Turns SDK authentication events into two replayed state streams: one holds the signed-in session
 * and the other holds the context used to sign in. It also uses that context to exchange one-time
 * passwords for an OpenID Connect login. On creation it starts collecting events in the given
 * scope. An Authenticated event publishes the session and clears the context, and an
 * Unauthenticated event does the reverse. Login calls read the latest context, put the password
 * into a token template and suspend until the SDK listener answers; they return a Result instead
 * of throwing, except on cancellation.
 */
package app.info

import timber.log.Timber
import com.zalririx.common.sdk.data.model.SdkAuthenticationEvent
import com.zalririx.common.sdk.domain.model.auth.NoUserException
import com.zalririx.common.sdk.domain.model.auth.OneTimePasswordTemplate
import com.zalririx.common.sdk.domain.model.auth.OpenIdConnectException
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import app.sdkconfig.SdkRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SdkAuthenticator(
    sdkEventsFlow: SdkFlows,
    applicationScope: CoroutineScope,
) : SdkRepository {

    private val sdkEvents = sdkEventsFlow
    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds and keeps only the newest value, so
     * first() returns the current state at once, or suspends until the first event if none has
     * arrived yet.
     */
    private val sessionChannel =
        MutableSharedFlow<Session?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val contextChannel =
        MutableSharedFlow<UnauthorizedContext?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override fun sessionFlow(): Flow<Result<Session?>> =
        sessionChannel.map { Result.success(it) }.catch { emit(Result.failure(it)) }

    // A failed or empty session both yield NoUserException.
    override suspend fun getCurrentUser() =
        sessionFlow().first().getOrNull().let { session ->
            runCatching { session?.user ?: throw NoUserException() }
        }

    init {
        // Collection runs inside applicationScope, so state updates continue independently of any
        // caller of this class.
        applicationScope.launch {
            collectSdkEvents()
        }
    }

    private fun unauthorizedContextFlow(): Flow<Result<UnauthorizedContext?>> =
        contextChannel.map { Result.success(it) }.catch { emit(Result.failure(it)) }

    /**
     * Every "_" in the template is replaced, e.g. template "ab_" with code "42" gives "ab42",
     * which is then sent as an email OTP subject token.
     */
    override suspend fun authenticateWithEmailOtp(
            tokenTemplate: String,
            verificationCode: String,
            emailAddress: String,
        ): Result<Unit> = authenticateToken(
            tokenTemplate.replace("_", verificationCode),
            SubjectToken.Type.EMAIL_OTP_TOKEN
        )

    override suspend fun authenticateWithOtp(
        tokenTemplate: OneTimePasswordTemplate,
        oneTimePassword: String,
        emailAddressHash: String
    ): Result<Unit> {
        // The template's "_" placeholder takes the one-time password.
        val finalToken = tokenTemplate.tokenTemplate.replace("_", oneTimePassword)
        return authenticateToken(
            finalToken,
            SubjectToken.Type.SMS_OTP_TOKEN
        )
    }

    private suspend fun collectSdkEvents() {
        sdkEvents.authFlow()
            .onEach { event -> Timber.d("Authentication event: $event") }
            .collect { event ->
                when (event) {
                    is SdkAuthenticationEvent.Authenticated -> {
                        emitSession(event.session)
                    }

                    is SdkAuthenticationEvent.Unauthenticated -> {
                        emitUnauthorized(event.unauthorizedContext)
                    }
                }
            }
    }

    /**
     * Bridges the listener callbacks to a suspending call. The isActive checks stop a callback
     * that arrives after cancellation, or a second callback, from resuming the continuation again,
     * which would throw. onValidating only logs and leaves the call suspended.
     */
    private suspend fun authenticateOidc(
        token: String,
        context: UnauthorizedContext,
        type: SubjectToken.Type
    ) = suspendCancellableCoroutine<Unit> { cont ->
        context.authenticateWithOpenIdConnect(
            SubjectToken(token, type, IdPHint("zalririx")),
            object : TokenValidationListener {
                override fun onFailure(error: OpenIdConnectAuthError) {
                    Timber.w("failure auth: $error")
                    val finalError = OpenIdConnectException(
                        error.description,
                        error.type.rawValue
                    )
                    if (cont.isActive) {
                        cont.resumeWithException(finalError)
                    }
                }

                override fun onSuccess(expirationTime: TokenExpiry) {
                    Timber.d("success auth: $expirationTime")
                    if (cont.isActive) {
                        cont.resume(Unit)
                    }
                }

                override fun onValidating(subjectToken: SubjectToken) {
                    Timber.d("validating auth: $subjectToken")
                }
            }
        )
    }

    private suspend fun authenticateToken(
        finalToken: String,
        type: SubjectToken.Type
    ): Result<Unit> {
        // Reads only the latest replayed context. If a session is active, that value is null, so
        // requireNotNull throws IllegalArgumentException, which is returned as a failed Result.
        val contextResult = unauthorizedContextFlow().first()
        if (contextResult.isFailure) {
            return contextResult.map { }
        }

        return try {
            val currentContext = contextResult.getOrNull()
            Timber.d("getAuthenticationResult: $currentContext, $type")
            val context = requireNotNull(currentContext)
            authenticateOidc(finalToken, context, type)
            Result.success(Unit)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    /**
     * The two streams are updated one after another, so a concurrent reader may briefly see the
     * new session together with the previous context.
     */
    private fun emitSession(session: Session) {
        sessionChannel.tryEmit(session)
        contextChannel.tryEmit(null)
    }

    /**
     * Clears the session before publishing the context, so readers of getCurrentUser get
     * NoUserException from this point on.
     */
    private fun emitUnauthorized(context: UnauthorizedContext) {
        sessionChannel.tryEmit(null)
        contextChannel.tryEmit(context)
    }

    companion object
}
