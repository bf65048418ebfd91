/*
 * Loads tariffs from the SDK page by page, turning each callback-based SDK request into a
 * suspending call through suspendCancellableCoroutine and TariffsCallback, and maps every returned
 * item to a domain tariff. loadPasses serves the full tariff list from a soft-referenced cache and
 * fetches all pages only when that cache is empty or has been collected. findPass pages through
 * one community's tariffs and never touches the cache. clear drops the cache so the next
 * loadPasses fetches again.
 */
package app.pass

import api.dispatch.ErrorDispatcher
import app.ui.ext.resumeSafely
import app.errors2.ConversionException
import app.info.ZalririxSdkManager
import timber.log.Timber
import app.pass2.TariffMapper
import app.repository.PassCache
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.common.domain.model.Tariff as DomainTariff
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.ref.SoftReference

class TariffRepository(
    private val sdkProxy: ZalririxSdkManager,
    private val dataDomainMapper: TariffMapper
) : PassCache {

    companion object {
        private const val PAGE_LIMIT = 100
        private const val ERROR = "getAllTariffs error"
    }

    /**
     * Held softly, so the garbage collector may drop the list under memory pressure; get() then
     * returns null and loadPasses refetches.
     */
    private var cachedTariffs: SoftReference<List<DomainTariff>>? = null

    // Walks through all pages; only a failed page request ends in a failure result.
    private suspend fun fetchAllTariffsPaged(): Result<List<DomainTariff>> {
        val collected = mutableListOf<DomainTariff>()
        // The first request asks for up to 100 items with no cursor; each later page comes from
        // the previous container's nextPage.
        var page: Page? = Page.create(PAGE_LIMIT, null)
        while (page != null) {
            // Only ConversionException is turned into a failure result; any other exception from
            // the request propagates to the caller.
            val container: PagedContainer<Tariff>? = try {
                page?.let { current ->
                    suspendCancellableCoroutine { cont ->
                        sdkProxy.fetchTariffs(current, TariffsCallback(cont))
                    }
                }
            } catch (e: ConversionException) {
                // Clearing the referent makes the next loadPasses miss the cache and retry the
                // whole fetch.
                cachedTariffs?.clear()
                Timber.e(e, ERROR)
                return Result.failure(e)
            }
            // A null container adds nothing, and its null nextPage also ends the loop.
            collected.addAll(container?.items.orEmpty().map { dataDomainMapper.toDomainTariff(it) })
            page = container?.nextPage
        }
        cachedTariffs?.clear()
        // The cache is replaced only after every page has succeeded, so it never holds a partial
        // list.
        cachedTariffs = SoftReference(collected)
        return Result.success(collected)
    }

    override suspend fun findPass(communityId: String): Result<List<DomainTariff>> {
        val collected = mutableListOf<DomainTariff>()
        var page: Page? = Page.create(PAGE_LIMIT, null)
        while (page != null) {
            val container: PagedContainer<Tariff>? = try {
                page?.let { current ->
                    suspendCancellableCoroutine { cont ->
                        sdkProxy.transitDataProvider.getCommunityTariffs(
                            CommunityId.create(communityId),
                            current,
                            TariffsCallback(cont)
                        )
                    }
                }
            } catch (e: ConversionException) {
                Timber.e(e, "getTariffs error")
                return Result.failure(e)
            }
            collected.addAll(container?.items.orEmpty().map { dataDomainMapper.toDomainTariff(it) })
            page = container?.nextPage
        }
        return Result.success(collected)
    }

    override suspend fun loadPasses(): Result<List<DomainTariff>> {
        // A cache hit returns the stored list as is, with no request made.
        cachedTariffs?.get()?.let { return Result.success(it) }
        return fetchAllTariffsPaged()
    }

    override fun clear() {
        cachedTariffs?.clear()
        cachedTariffs = null
    }

    /**
     * The SDK result is delivered through onResult, which resumes the suspended page request with
     * the container.
     */
    class TariffsCallback(private val continuation: CancellableContinuation<PagedContainer<Tariff>>) :
        ErrorDispatcher<PagedContainer<Tariff>>(continuation),
        TransitDataProvider.GetTariffsDispatcher {
        override fun onResult(t: PagedContainer<Tariff>?) {
            continuation.resumeSafely(t!!)
        }
    }
}
