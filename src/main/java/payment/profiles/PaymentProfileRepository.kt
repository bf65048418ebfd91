/*
 * Implements PaymentRepository on top of a remote payment SDK client and a local cache that holds
 * the active profile, the default profile and the profile list. Each cached value has a private
 * getter that checks localSource under its own mutex. On a miss, the getter fetches from
 * remoteSource, maps the SDK model to the domain PaymentProfile and saves it. Operations that
 * change remote state call localSource.clear() once the remote call returns, while setting the
 * active profile saves the returned profile instead. Each remote step runs through
 * runCatchingCoroutine on the dispatcher from getSecondSource(), and callers receive a Result.
 */
package payment.profiles

import app.local.PaymentLocalSource
import timber.log.Timber
import app.dispatch.SourceProvider
import app.payment2.PaymentMethodMapper2
import app.payment2.PaymentProfileMapper
import app.payment3.PaymentSdkClient
import app.repository.PaymentRepository
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentMethodDraft
import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.payments.data.model.PaymentApiException
import com.zalririx.payments.data.model.PaymentApiExceptionType
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId as SdkPaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId as SdkPaymentProfileId
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PaymentProfileRepository(
    private val remoteSource: PaymentSdkClient,
    private val localSource: PaymentLocalSource,
    private val profileMapper: PaymentProfileMapper,
    private val methodMapper: PaymentMethodMapper2,
    private val dispatcherProvider: SourceProvider
) : PaymentRepository {

    /**
     * There is one lock per cached value, so waiting on one cache does not block reads of the
     * other two.
     */
    private val activeProfileMutex = Mutex()
    private val defaultProfileMutex = Mutex()
    private val profilesMutex = Mutex()

    /**
     * Returns the cached active profile, fetching and caching it on a miss.
     */
    override suspend fun clearPaymentMethods(): Result<PaymentProfile> =
        getActivePaymentProfile()

    /**
     * Returns the default profile, creating one remotely when the lookup fails with NOT_FOUND.
     */
    override suspend fun getPaymentMethods(): Result<PaymentProfile> =
        getOrCreateDefaultProfile()

    /**
     * Returns the whole profile list, from the cache or from the remote source.
     */
    override suspend fun getDefaultPaymentMethod(): Result<List<PaymentProfile>> =
        getPaymentProfiles()

    override suspend fun addPaymentMethod(
        profileId: String,
        methodId: String
    ): Result<List<PaymentMethodId>> = runCatchingCoroutine(
        dispatcherProvider.getSecondSource()
    ) {
        // Uses the cached list when there is one; a failure here is rethrown by getOrThrow and
        // ends the block.
        val profiles = getPaymentProfiles().getOrThrow()
        // first throws NoSuchElementException when no profile has this id.
        val profile = profiles.first { it.id.value == profileId }

        // Builds the full ordering with methodId first and the other methods in their previous
        // relative order, for example [A, B, C] with C gives [C, A, B].
        val ids = profile.billingAccount.paymentMethods
            .map { it.id }
            .moveMethodToFront(methodId)
            .map { SdkPaymentMethodId.create(it.value) }
        // The cache is cleared only after the ordering call returns, and the SDK ids it returns
        // are converted back to domain ids.
        remoteSource.orderPaymentMethods(SdkPaymentProfileId.create(profileId), PaymentMethodsOrdering(ids))
            .also { localSource.clear() }
            .map { PaymentMethodId(it.value()) }
    }

    override suspend fun updatePaymentMethod(
        profileId: String,
        methodId: String
    ): Result<Unit> = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
        // If the remote delete throws, clear is never reached and the cache is left as it was.
        remoteSource.deletePaymentMethod(SdkPaymentProfileId.create(profileId), SdkPaymentMethodId.create(methodId))
        localSource.clear()
    }

    override suspend fun removePaymentMethod(profileId: String): Result<PaymentProfile> =
        runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            // The mapped result is stored as the cached active profile instead of the cache being
            // cleared.
            remoteSource.setActivePaymentProfile(SdkPaymentProfileId.create(profileId))
                .let(profileMapper::toPaymentProfile)
                .also { localSource.saveActiveProfile(it) }
        }

    override suspend fun refreshPaymentMethods(): Result<Unit> {
        // Only local state is dropped, with no remote call, and the result is always success.
        localSource.clear()
        return Result.success(Unit)
    }

    override suspend fun setAllowedMethods(
        profileName: String,
        methods: Set<String>
    ): Result<PaymentProfile> = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
        // Creates a profile with this name and method set; nothing is cached or cleared here.
        remoteSource.createNamedPaymentProfile(profileName, methods)
            .let(profileMapper::toPaymentProfile)
    }

    override suspend fun savePaymentMethod(
        profileId: String,
        draft: PaymentMethodDraft
    ): Result<PaymentMethod> = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
        // The draft is converted to SDK form, created under profileId and mapped back, and the
        // cache is cleared only after that succeeds.
        methodMapper.toSdkDraft(draft)
            .let { remoteSource.createPaymentMethod(SdkPaymentProfileId.create(profileId), it) }
            .let(methodMapper::toPaymentMethod)
            .also { localSource.clear() }
    }

    private suspend fun getActivePaymentProfile() =
        runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            Timber.d("getActivePaymentProfile, thread: ${Thread.currentThread().name}")
            // Holding the lock over both the read and the fetch makes a concurrent caller wait
            // until the first one has saved its fetched profile before checking localSource
            // itself.
            activeProfileMutex.withLock {
                localSource.getActiveProfile()
                    ?: run {
                        Timber.i("request new ActivePaymentProfile")
                        fetchRemoteActiveProfile()
                            .also { localSource.saveActiveProfile(it) }
                    }
            }
        }

    private suspend fun fetchRemoteActiveProfile(): PaymentProfile =
        remoteSource.getActivePaymentProfile()
            .let(profileMapper::toPaymentProfile)

    private suspend fun getPaymentProfiles(): Result<List<PaymentProfile>> =
        runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            Timber.d("getPaymentProfiles thread: ${Thread.currentThread().name}")
            // This follows the same read-then-fetch pattern under its own lock, with the list
            // fetched and saved as one value.
            profilesMutex.withLock {
                localSource.getPaymentProfiles()
                    ?: run {
                        Timber.i("request new PaymentProfiles")
                        fetchRemotePaymentProfiles()
                            .also { localSource.savePaymentProfiles(it) }
                    }

            }
        }

    private suspend fun getDefaultProfile(): Result<PaymentProfile> =
        runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            Timber.d("getDefaultProfile thread: ${Thread.currentThread().name}")
            // A failing remote fetch throws inside the lock, so nothing is saved and the error
            // reaches getOrCreateDefaultProfile.
            defaultProfileMutex.withLock {
                localSource.getDefaultProfile()
                    ?: run {
                        Timber.i("request DefaultProfile")
                        fetchRemoteDefaultProfile()
                            .also { localSource.saveDefaultProfile(it) }
                    }
            }
        }

    /**
     * The lambda parameter uses the SDK class's full name because the short name PaymentProfile
     * refers to the imported domain type.
     */
    private suspend fun fetchRemoteDefaultProfile(): PaymentProfile =
        remoteSource.getPaymentProfile()
            .let { profile: com.zalririx.sdk.api.domains.user.payment.PaymentProfile ->
                profileMapper.toPaymentProfile(profile)
            }

    private suspend fun fetchRemotePaymentProfiles(): List<PaymentProfile> =
        remoteSource.getPaymentProfiles()
            .map(profileMapper::toPaymentProfile)

    /**
     * The created profile is returned without being saved in localSource.
     */
    private suspend fun createPaymentProfile(): Result<PaymentProfile> =
        runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            remoteSource.createPaymentProfile()
                .let(profileMapper::toPaymentProfile)
        }

    private suspend fun getOrCreateDefaultProfile(): Result<PaymentProfile> =
        runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            // When the default profile is not found, createPaymentProfile runs, and if that
            // creation fails, getOrThrow rethrows its error into the outer Result.
            getDefaultProfile()
                .getOrElse {
                    // Only a missing profile leads to creating a new one; other failures propagate
                    if (it !is PaymentApiException || it.type != PaymentApiExceptionType.NOT_FOUND) throw it

                    Timber.i("Trying to create new payment profile")
                    createPaymentProfile().getOrThrow()
                }
        }

    private fun List<PaymentMethodId>.moveMethodToFront(methodId: String): List<PaymentMethodId> {
        val ids = this.toMutableList()
        // remove drops only the first element equal to the new id. If methodId is absent, nothing
        // is removed and the list grows by one.
        ids.remove(PaymentMethodId(methodId))
        ids.add(0, PaymentMethodId(methodId))

        return ids
    }
}
