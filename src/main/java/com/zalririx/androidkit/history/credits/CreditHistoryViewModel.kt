/*
 * Exposes a paged list of credit items and the state a credit history screen observes. It turns
 * item selections, transaction lookups and promotion lookups into one-shot navigation events. On
 * creation it reads the first app config, points the data source at its community and fetches the
 * credit ledger, whose result feeds transactionStatus or errorState. Loading is tracked by two
 * flags merged in combinedLoading: one is set when the ledger call ends and the other when the
 * list's network state leaves LOADING. The lookups write combinedLoading directly, false while
 * they run and true when they are done.
 */
package com.zalririx.androidkit.history.credits

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.androidkit.sdk.domain.promotion.Promotion
import com.zalririx.common.data.config.model.AppConfig
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import cc.PromotionsRepository
import fg.ErrorStateLiveData
import hc.TransactionRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rb.NetworkCallState
import app.repository.CommunityRepository as CommunitiesRepository
import vb.CreditRepository
import app.credit.paging.CreditItemsDataSourceFactory
import cg.ErrorState
import livedata.SingleLiveEvent
import ne.FeedbackResult
import w9.CreditHistoryAction
import w9.PagingHandler

class CreditHistoryViewModel(
    creditRepository: CreditRepository,
    creditItemsDataSourceFactory: CreditItemsDataSourceFactory,
    private val communitiesRepository: CommunitiesRepository,
    private val promotionsRepository: PromotionsRepository,
    private val transactionRepository: TransactionRepository
) : ViewModel() {

    /* Produced Events */
    val errorState = MutableLiveData<ErrorState?>()
    val creditItems: LiveData<PagedList<CreditItem>>
    val emptyState: LiveData<Boolean>
    val syncStatus: MutableLiveData<NetworkCallState>
    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    val pagingHandler: PagingHandler
    /**
     * Nothing in this class registers this observer. Whoever attaches it, for example to
     * syncStatus, has each state passed to the paging handler first and then to
     * handleNetworkState.
     */
    val networkObserver = Observer { networkCallState: NetworkCallState ->
        pagingHandler.setNetworkState(networkCallState)
        handleNetworkState(networkCallState)
    }

    private val transactionStatusMutable: MutableLiveData<InvoiceTransaction?>
    val transactionStatus: LiveData<InvoiceTransaction?>

    private val dispatcher: ErrorStateLiveData
    private val loadingState: MutableLiveData<Boolean>
    val loadFinished: MutableLiveData<Boolean>

    /* Injected */
    lateinit var creditHistoryAction: CreditHistoryAction

    val combinedLoading: MediatorLiveData<Boolean>

    /**
     * The state's error is copied into errorState on every call, so a state with a null error
     * clears an earlier one. loadFinished only moves to true: a LOADING state leaves it unchanged,
     * and nothing in this class resets it to false.
     */
    fun handleNetworkState(networkCallState: NetworkCallState) {
        errorState.value = networkCallState.error
        if (networkCallState.state != NetworkCallState.State.LOADING) {
            loadFinished.value = true
        }
    }

    fun fetchTransaction(transactionId: String) {
        // Written directly to show loading; set back to true once the fetch ends, with or without
        // a result.
        combinedLoading.setValue(false)
        viewModelScope.launch(dispatcher) {
            try {
                handleTransactionResult(transactionRepository.fetchTransaction(transactionId))
            } finally {
                combinedLoading.setValue(true)
            }
        }
    }

    /**
     * This sets combinedLoading to true itself, so the finally block in fetchTransaction repeats
     * that. A Success whose data is not an InvoiceTransaction posts no navigation, and a result
     * that is neither Success nor Error changes only loading.
     */
    fun handleTransactionResult(transactionResult: FeedbackResult<*>) {
        combinedLoading.setValue(true)
        if (transactionResult is FeedbackResult.Success) {
            val transaction = transactionResult.data as? InvoiceTransaction
            if (transaction != null) navigationEvents.value =
                NavigationEvent.InvoiceTransactionDetails(
                    InvoiceTransactionData.fromInvoiceTransaction(transaction)
                )
        } else if (transactionResult is FeedbackResult.Error) {
            errorState.value = transactionResult.error
        }
    }

    /**
     * There is no catch here. If fetchPromotion throws, no event is posted and the exception goes
     * to the dispatcher context, but finally still ends the loading state.
     */
    fun loadPromotion(appliqInstanceId: String) {
        combinedLoading.setValue(false)
        viewModelScope.launch(dispatcher) {
            try {
                val promotion: Promotion = promotionsRepository.fetchPromotion(appliqInstanceId)
                navigationEvents.value = NavigationEvent.PromotionDetails(promotion.id)
            } finally {
                combinedLoading.setValue(true)
            }
        }
    }

    init {
        // The page size is 3, so each load asks the factory's data source for pages of three
        // items.
        creditItems = LivePagedListBuilder(
            creditItemsDataSourceFactory,
            3
        ).build()
        // This is re-evaluated each time a new PagedList is delivered.
        emptyState = creditItems.map { it.isEmpty() }

        pagingHandler = PagingHandler { creditItem: CreditItem ->
            creditHistoryAction.onCreditItemSelected(creditItem)
        }
        syncStatus = creditItemsDataSourceFactory.dataSource().networkState()
        transactionStatusMutable = MutableLiveData()
        transactionStatus = transactionStatusMutable
        // This is built after errorState exists because it wraps it; it is the context for the
        // launches in fetchTransaction and loadPromotion.
        dispatcher = ErrorStateLiveData(errorState)
        loadingState = MutableLiveData(false)
        loadFinished = MutableLiveData(false)

        // true only once both the credit ledger request and the list load have completed
        combinedLoading = MediatorLiveData<Boolean>().apply {
            // Each source's emission recomputes the result from both flags. For example,
            // loadingState true with loadFinished false gives false, and a later loadFinished true
            // gives true. A direct setValue from a lookup is overwritten by the next emission.
            addSource(loadingState) { value = it && loadFinished.value == true }
            addSource(loadFinished) { value = it && loadingState.value == true }
        }

        viewModelScope.launch {
            val appConfig: AppConfig = communitiesRepository.observeAppConfig().first()
            // If communityId is null, no ledger is fetched and loadingState stays false, so
            // combinedLoading never turns true from its sources. The same holds for a result that
            // is neither Success nor Error.
            appConfig.communityId?.let { communityId ->
                creditItemsDataSourceFactory.dataSource().setCommunityId(communityId)
                val creditLedgerResult = creditRepository.fetchCreditLedger(communityId)
                if (creditLedgerResult is FeedbackResult.Success) {
                    loadingState.value = true
                    transactionStatusMutable.value = creditLedgerResult.data
                } else if (creditLedgerResult is FeedbackResult.Error) {
                    loadingState.value = true
                    errorState.value = creditLedgerResult.error
                }
            }
        }
    }
}
