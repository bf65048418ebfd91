/*
 * Reads, creates and deletes passes for either the signed-in user or a travel companion, picking
 * the path from the PassHolder subtype. User operations call the SDK User object's callback API,
 * which is turned into suspend calls through suspendCancellableCoroutine and the nested callback
 * classes. Companion operations go through CompanionPassManager, which already returns Result. SDK
 * passes and domain passes are converted in both directions by the two mappers. The user's pass
 * list is kept in a soft-referenced cache that a full paged fetch fills, and that user creates,
 * user deletes and clear() empty.
 */
package app.pass

import api.dispatch.ErrorDispatcher
import app.error2.ApiError
import app.error2.InvalidCredentialsError
import app.errors2.ConversionException
import app.errors2.PassActiveOnAnotherDevice
import app.errors2.PassAlreadyExists
import app.errors2.PassCannotBeCreated
import app.errors2.PassEditorError
import app.pass2.DomainPassMapper
import app.pass2.PassMapper
import app.sdkconfig.SdkRepository
import app.ui.ext.resumeWithValue
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassHolder
import com.zalririx.common.domain.model.PassId
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass as SDKPass
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import java.lang.ref.SoftReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class PassRepository(
    private val currentPassManager: () -> CompanionPassManager,
    private val sdkRepository: SdkRepository,
    private val passDataDomainMapper: PassMapper,
    private val passDomainDataMapper: DomainPassMapper,
) : app.repository.PassRepository {
    /**
     * The provider is called on every access, so each call uses whichever manager the provider
     * returns at that moment.
     */
    private val companionPassManager get() = currentPassManager()
    /**
     * Only user passes are cached. The garbage collector may drop the list at any time, and a
     * dropped list counts as a cache miss.
     */
    private var cache: SoftReference<List<Pass>>? = null

    /**
     * Despite the name, this only returns a pass list: the user's list, from the cache unless a
     * refresh is asked for, or a companion's list, which is always fetched.
     */
    override suspend fun setPassActive(refreshToken: Boolean, passHolder: PassHolder): Result<List<Pass>> =
        when (passHolder) {
            is PassHolder.User -> loadPasses(refresh = refreshToken)
            is PassHolder.TravelCompanion -> getCompanionPasses(passHolder.id.value)
        }

    /**
     * Despite the name, this deletes the given pass and on success returns its id.
     */
    override suspend fun fetchPass(passId: String, passHolder: PassHolder): Result<PassId> =
        when (passHolder) {
            is PassHolder.User -> deleteUserPass(passId)
            is PassHolder.TravelCompanion -> deleteCompanionPass(passHolder.id.value, passId)
        }

    override suspend fun storePass(pass: Pass, passHolder: PassHolder): Result<Pass> =
        when (passHolder) {
            is PassHolder.User -> createUserPass(pass)
            is PassHolder.TravelCompanion -> createCompanionPass(passHolder.id.value, pass)
        }

    /**
     * Does not touch the cache, because companion passes are never stored there.
     */
    private suspend fun deleteCompanionPass(companionId: String, passId: String): Result<PassId> {
        return companionPassManager.deleteCompanionPass(companionId, passId).map {
            PassId(passId)
        }
    }

    private suspend fun deleteUserPass(passId: String): Result<PassId> {
        // The cache is dropped before the call, so it stays empty even if the delete then fails.
        cache?.clear()

        // runCatching turns both a missing user (from loadUser) and a failure reported through the
        // callback into a failed Result.
        val result = runCatching {
            val user = loadUser()
            suspendCancellableCoroutine<Unit> { continuation ->
                user.deletePass(passId, DeletePassCallback(continuation))
            }
        }.map {
            PassId(passId)
        }.onFailure { throwable ->
            Timber.e(throwable, "delete user pass failure")
        }

        return result
    }

    /**
     * Walks every page until the SDK reports no next page, then replaces the cache with the
     * combined list.
     */
    private suspend fun getAllPasses(): Result<List<Pass>> {
        val containerPasses = mutableListOf<Pass>()

        try {
            // The first request uses a page size of 100 and no cursor.
            var page: Page? = Page.create(PAGE_SIZE, null)
            while (null != page) {
                val currentPage = page
                val user = loadUser()
                val container = suspendCancellableCoroutine<PagedContainer<SDKPass>?> { continuation ->
                    user.getPasses(currentPage, GetPassesCallback(continuation))
                }
                // A null container adds nothing, and its missing nextPage ends the loop.
                val items = container?.items ?: emptyList()
                containerPasses.addAll(items.map { passDataDomainMapper.toDomainPass(it) })

                page = container?.nextPage
            }

            cache?.clear()
            cache = SoftReference(containerPasses)
            return Result.success(containerPasses)
        } catch (conversionException: ConversionException) {
            cache?.clear()
            Timber.e(conversionException, "getAllPasses error")
            return Result.failure(conversionException)
        }
    }

    private suspend fun getCompanionPasses(companionId: String): Result<List<Pass>> {
        return companionPassManager.getCompanionPasses(companionId).map { passes ->
            passes.map { passDataDomainMapper.toDomainPass(it) }
        }
    }

    private suspend fun loadPasses(
        refresh: Boolean
    ): Result<List<Pass>> {
        val cacheValue = cache?.get()

        // An empty cached list is also treated as a miss. For example, a user with no passes
        // causes a full fetch on every call.
        return if (cacheValue.isNullOrEmpty() || refresh) {
            getAllPasses()
        } else {
            Result.success(cacheValue)
        }
    }

    /**
     * Any failure to get the current user is rethrown as ConversionException wrapping
     * InvalidCredentialsError, which the callers catch.
     */
    private suspend fun loadUser(): User = sdkRepository.getCurrentUser().getOrElse { throw ConversionException(
        InvalidCredentialsError()
    ) }

    private suspend fun createCompanionPass(companionId: String, pass: Pass): Result<Pass> {
        // A pass the mapper cannot convert fails at once with IllegalArgumentException, while the
        // user path wraps ApiError instead.
        val sdkPass = passDomainDataMapper.toSdkPass(pass)
            ?: return Result.failure(IllegalArgumentException("Could not convert pass"))
        return companionPassManager.createCompanionPass(companionId, sdkPass).map {
            passDataDomainMapper.toDomainPass(it)
        }
    }

    private suspend fun createUserPass(pass: Pass): Result<Pass> {
        val sdkPass = passDomainDataMapper.toSdkPass(pass)
            ?: return Result.failure(ConversionException(ApiError()))

        // The cache is cleared after conversion succeeds, so a conversion failure leaves the cache
        // as it was.
        cache?.clear()

        val result = runCatching {
            val user = loadUser()
            suspendCancellableCoroutine<Pass> { continuation ->
                user.createPass(sdkPass, CreatePassCallback(pass, continuation, passDataDomainMapper))
            }
        }.onFailure { throwable ->
            Timber.e(throwable, "saveUserPass failure")
        }

        return result
    }

    /**
     * Empties the referent and drops the reference, so the next user load fetches again.
     */
    override fun clear() {
        cache?.clear()
        cache = null
    }

    /**
     * Resumes the paged request with the container it is given, which may be null.
     */
    class GetPassesCallback(
        private val continuation: CancellableContinuation<PagedContainer<SDKPass>?>
    ) : ErrorDispatcher<PagedContainer<SDKPass>?>(continuation), User.GetPassesDispatcher {
        override fun onResult(t: PagedContainer<SDKPass>?) {
            continuation.resumeWithValue(Result.success(t))
        }
    }

    /**
     * Turns each SDK outcome into the continuation's Result. Success is mapped to a domain pass,
     * and each named error becomes a ConversionException wrapping a matching error type.
     */
    class CreatePassCallback(
        private val requestPass: Pass,
        private val continuation: CancellableContinuation<Pass>,
        private val passDataDomainMapper: PassMapper
    ) : ErrorDispatcher<Pass>(continuation), User.CreatePassDispatcher {
        override fun onResult(t: SDKPass?) {
            continuation.resumeWithValue(Result.success(passDataDomainMapper.toDomainPass(t!!)))
        }

        override fun onAlreadyExists() {
            continuation.resumeWithValue(Result.failure(ConversionException(PassAlreadyExists())))
        }

        override fun onPassActiveOnAnotherDevice() {
            continuation.resumeWithValue(Result.failure(ConversionException(PassActiveOnAnotherDevice())))
        }

        override fun onPassCannotBeCreated() {
            continuation.resumeWithValue(Result.failure(ConversionException(PassCannotBeCreated())))
        }

        override fun onPersonalDataNotMatchingCardData() {
            // This is the only error that carries the requested pass, so the editor error can
            // refer back to what was submitted.
            continuation.resumeWithValue(Result.failure(ConversionException(PassEditorError(requestPass))))
        }

        override fun onZoneNotFound() {
            continuation.resumeWithValue(Result.failure(ConversionException(ApiError())))
        }
    }

    /**
     * Ignores the SDK value and resumes with Unit, so any successful delete counts the same.
     */
    class DeletePassCallback(

        private val continuation: CancellableContinuation<Unit>
    ) : ErrorDispatcher<Unit>(continuation),
        User.DeletePassDispatcher {
        override fun onResult(t: Unit?) {
            continuation.resumeWithValue(Result.success(Unit))
        }
    }

    companion object {
        /**
         * Items requested per page in getAllPasses.
         */
        private const val PAGE_SIZE = 100
    }
}
