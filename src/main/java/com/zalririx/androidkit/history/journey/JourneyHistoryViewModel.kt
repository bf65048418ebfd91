/*
 * Loads journey history one page at a time and turns each page into a list of date headers and
 * journey rows, appended to one growing list. loadNextPage asks the repository for the current
 * page and passes this ViewModel as the callback, so results arrive in invoke. invoke stores the
 * page after it, maps the journeys in a coroutine and republishes the list. onScrolled starts the
 * next load once the last row is visible. Paging stops when the repository returns no next page.
 */
package com.zalririx.androidkit.history.journey

import ae.ListItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.sdk.domain.journey.JourneyData
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import kotlinx.coroutines.launch
import ne.FeedbackResult
import x9.HistoryItemModelMapper
import app.mapping.JourneyHistoryRepository
import format.DateFormatter
import livedata.SingleLiveEvent

/**
 * Page size used for the first request. Later pages come from the repository's nextPage.
 */
private const val maxItems = 10

class JourneyHistoryViewModel(
    private val journeyHistoryRepository: JourneyHistoryRepository,
    private val historyItemModelMapper: HistoryItemModelMapper,
    private val dateFormatter: DateFormatter
) : ViewModel(), (FeedbackResult<PagedContainer<JourneyData>>) -> Unit {

    val events: SingleLiveEvent<JourneyHistoryEvent> = SingleLiveEvent()
    val empty: MutableLiveData<Boolean> = MutableLiveData(false)
    val error: MutableLiveData<com.zalririx.androidkit.errors.Error?> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * This is the same list instance that items holds, so each page is appended in place and then
     * re-posted.
     */
    private val journeyList: MutableList<ListItem> = ArrayList()
    val items: MutableLiveData<List<ListItem>> = MutableLiveData(journeyList)

    private var nextPage: Page?
    private var lastItemCount = 0

    init {
        nextPage = Page.first(maxItems)
    }

    fun loadNextPage() {
        val nextPageToLoad = nextPage
        if (nextPageToLoad != null) {
            loading.value = true
            // The ViewModel implements the callback function type, so ::invoke routes the
            // repository result back into this instance.
            journeyHistoryRepository.getJourneys(nextPageToLoad, ::invoke)
        }
    }

    // Receives the result of a journey page request
    override fun invoke(result: FeedbackResult<PagedContainer<JourneyData>>) {
        loading.value = false
        when (result) {
            is FeedbackResult.FeedbackResultSuccess -> {
                error.value = null
                val freshItems = result.data
                if (freshItems != null) {
                    // A null nextPage means no more pages, which stops both loadNextPage and
                    // onScrolled. On an error, nextPage is left unchanged.
                    nextPage = freshItems.nextPage
                    viewModelScope.launch {
                        val mapped = mapToListItems(freshItems.items)
                        journeyList.addAll(mapped)
                        items.value = journeyList
                        // This is true only when no page so far has produced any rows.
                        empty.value = items.value.isNullOrEmpty()
                    }
                }
            }
            is FeedbackResult.FeedbackResultError -> {
                error.value = result.error
            }
        }
    }

    // Groups journeys by formatted check-in date, each group preceded by a header item
    private fun mapToListItems(journeys: List<JourneyData>): List<ListItem> {
        // A linked map keeps the dates in first-seen order, so the groups appear in the order the
        // page delivered them.
        val checkInDateToJourneys = linkedMapOf<String, MutableList<JourneyData>>()
        for (journey in journeys) {
            val dateKey = dateFormatter.format(journey.checkInDate.toEpochMilli()) ?: ""
            checkInDateToJourneys.getOrPut(dateKey) { mutableListOf() }.add(journey)
        }
        val listItems = ArrayList<ListItem>()
        // Example: journeys on dates A, B, A give header A, both A journeys sorted by check-in,
        // then header B and its journey.
        for ((key, dateJourneys) in checkInDateToJourneys) {
            listItems.add(ListItem.createHeader(key))
            val sortedJourneys: Collection<JourneyData> =
                if (dateJourneys.size > 1) dateJourneys.sortedWith(CheckInDateComparator()) else dateJourneys
            for (sortedJourney in sortedJourneys) {
                val historyItemModel = historyItemModelMapper.map(sortedJourney)
                listItems.add(ListItem.createItem(historyItemModel))
            }
        }
        return listItems.toList()
    }

    fun onJourneySelected(journey: JourneyData) {
        events.value = JourneyHistoryEvent.JourneySelected(journey)
    }

    fun onScrolled(visibleItemCount: Int, totalItemCount: Int, firstVisibleItemPosition: Int) {
        // lastItemCount blocks repeat requests while the row count is unchanged. For example,
        // after a fetch at 10 rows, scroll events at 10 rows do nothing until a page adds rows.
        if ((totalItemCount != 0) && (lastItemCount != totalItemCount) && (nextPage != null)) {
            // Example: first visible 5 plus 5 visible gives 10, which is at least a total of 10,
            // so a fetch starts.
            val shouldFetchNextPage = ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount)
            if (shouldFetchNextPage && (totalItemCount > 1)) {
                lastItemCount = totalItemCount
                loadNextPage()
            }
        }
    }

    private class CheckInDateComparator : Comparator<JourneyData> {

        /**
         * Orders journeys by check-in time, oldest first.
         */
        override fun compare(a: JourneyData, b: JourneyData): Int =
            compareValues(a.checkInDate.toEpochMilli(), b.checkInDate.toEpochMilli())
    }
}
