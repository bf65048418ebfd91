/*
 * A ViewModel for a credit history screen: it reads the first community id, passes it to the paged
 * credit item data source and fetches the credit total for that community. The paged list is only
 * built once the community query is set, and the adapter forwards item taps to an optional
 * listener. `loading` turns true only when the total request has finished and the item network
 * call has stopped loading; loadPromotion and loadTransaction set it to false while fetching and
 * back to true afterwards. Errors from the total request, paging load results and transaction
 * results are posted to transactionResult, and navigation targets go out through a single-shot
 * event.
 */
package credithistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.promotion.data.model.Promotion
import com.zalririx.common.sdk.domain.model.creditHistory.CreditHistoryTotal
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import app.repository.CommunityRepository
import app.tracking.CreditHistoryGateway
import app.error2.ErrorMessage
import format.PriceTextFormatter
import app.errors2.ReportingExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import journey.watch.LoadResult
import app.credit.paging.CreditItemsDataSourceFactory
import promotion.domain.PromotionsRepository
import app.result.Result
import transaction.TransactionRepository

internal class CreditViewModel(
    creditRepository: CreditHistoryGateway,
    creditItemsDataSourceFactory: CreditItemsDataSourceFactory,
    private val communitiesRepository: CommunityRepository,
    private val promotionsRepository: PromotionsRepository,
    private val transactionRepository: TransactionRepository,
    priceAccessibilityFormatter: PriceTextFormatter
) : ViewModel() {

    var listener: CreditItemListener? = null

    val transactionResult = MutableLiveData<ErrorMessage?>()

    // The list loads once the community (the data source's query) is known
    private val communityQuery = MutableLiveData<String>()
    /**
     * switchMap builds a fresh paged list, with page size 3, each time communityQuery changes, so
     * nothing is emitted until the query is set.
     */
    val creditItems: LiveData<PagedList<CreditItem>> =
        communityQuery.switchMap { LivePagedListBuilder(creditItemsDataSourceFactory, 3).build() }

    /**
     * Maps each paged list to whether it is empty.
     */
    val hasCreditItems: LiveData<Boolean> = creditItems.map { it.isEmpty() }

    val creditHistory = creditItemsDataSourceFactory.dataSource.loadState
    val navigationEvents = SingleLiveEvent<HistoryListItem>()

    val creditItemsAdapter = CreditHistoryAdapter(
        priceAccessibilityFormatter,
        ::notifyCreditItem
    )

    // Set once the credit total request has finished
    private val loadingState = MutableLiveData(false)
    // Set once the credit items' network call is no longer loading
    private val networkIdle = MutableLiveData(false)

    val loading = MediatorLiveData<Boolean>()

    /**
     * Each load result goes to the adapter first, then to updateNetworkState.
     */
    val networkCallState: Observer<LoadResult> =
        Observer { networkCallState ->
            creditItemsAdapter.setLoadState(networkCallState)
            updateNetworkState(networkCallState)
        }

    private val _promotions = MutableLiveData<CreditHistoryTotal?>()
    val promotions: LiveData<CreditHistoryTotal?> = _promotions

    private val transactionResultState = ReportingExceptionHandler(transactionResult)

    init {
        // Both sources must be true at once: for example, loadingState true with networkIdle false
        // gives false, and it turns true once networkIdle becomes true.
        loading.addSource(loadingState) {
            loading.value = (it && networkIdle.value == true)
        }
        loading.addSource(networkIdle) {
            loading.value = (it && loadingState.value == true)
        }

        viewModelScope.launch {
            // If the first community has no id, the coroutine ends here, so neither the items nor
            // the total load and loadingState stays false.
            val communityId =
                communitiesRepository.communityFlow().first().communityId ?: return@launch
            // The data source gets its query before communityQuery fires, so the list built by the
            // switchMap already has it.
            creditItemsDataSourceFactory.dataSource.setQuery(communityId.value)
            communityQuery.value = communityId.value

            // Both branches set loadingState, so `loading` can complete even when the total
            // request fails.
            when (val result = creditRepository.fetchTotal(communityId.value)) {
                is Result.Success -> {
                    loadingState.value = true
                    _promotions.value = result.response as CreditHistoryTotal?
                }
                is Result.Failure -> {
                    loadingState.value = true
                    transactionResult.value = result.errorReport
                }
            }
        }
    }

    fun loadPromotion(appliqInstanceId: String) {
        loading.value = false
        // The finally block restores `loading` even when getCampaign throws.
        viewModelScope.launch(transactionResultState) {
            try {
                val promotionId = promotionsRepository.getCampaign(appliqInstanceId).id
                navigationEvents.value = HistoryListItem.PromotionItem(promotionId)
            } finally {
                loading.value = true
            }
        }
    }

    fun loadTransaction(transactionId: String) {
        // Cleared before the fetch and set back to true once the fetch ends, with or without a
        // result.
        loading.value = false
        viewModelScope.launch(transactionResultState) {
            try {
                val result = transactionRepository.fetchTransaction(transactionId)
                handleTransactionResult(result)
            } finally {
                loading.value = true
            }
        }
    }

    /**
     * A success whose response is not an InvoiceTransaction sets `loading` but emits no navigation
     * event.
     */
    fun handleTransactionResult(result: Result) {
        loading.value = true
        when(result) {
            is Result.Success -> {
                val transaction = result.response as? InvoiceTransaction
                if(transaction != null) {
                    navigationEvents.value = HistoryListItem.InvoiceItem2(InvoiceTransactionData.fromSdk(transaction))
                }
            }
            is Result.Failure -> {
                transactionResult.value = result.errorReport
            }
        }
    }

    fun updateNetworkState(networkCallState: LoadResult) {
        // A result without an error report writes null, which clears any earlier error, including
        // one from a transaction fetch.
        networkCallState
            .errorReport
            ?.let {
                transactionResult.value = it
            }
            ?: kotlin.run {
                transactionResult.value = null
            }
        // Set to true once the network call is no longer loading
        if (networkCallState.state != LoadResult.LoadState.LOADING) {
            networkIdle.value = true
        }
    }

    /**
     * With no listener set, taps are dropped.
     */
    private fun notifyCreditItem(creditItem: CreditItem) {
        listener?.onCreditItem(creditItem)
    }
}
