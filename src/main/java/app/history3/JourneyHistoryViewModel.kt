/*
 * Drives a paged journey-history list. loadNextPage asks the repository for a page and passes
 * itself as the result callback. invoke then stores the following page and appends the rows
 * grouped by date, while onScrollChanged requests more rows near the end of the list. Rows,
 * loading, empty and error state are published through LiveData, and clicks emit a one-off
 * navigation event.
 */
package app.history3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api3.Either
import app.error2.ErrorMessage
import livedata.SingleLiveEvent
import app.mapping.JourneyHistoryRepository
import app.result.Result as ApiResult
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import format.DateFormatter
import kotlinx.coroutines.launch

class JourneyHistoryViewModel(
        private val journeyHistoryRepository: JourneyHistoryRepository,
        private val historyItemModelMapper: JourneyHistoryItemMapper,
        private val dateFormatter: DateFormatter
)
    : ViewModel(),
        (ApiResult) -> (Unit) {

    /**
     * This becomes null once a response carries no next page, which stops both loadNextPage and
     * onScrollChanged.
     */
    private var nextPage: Page? = Page.first(10)
    /**
     * Holds the item count at which a load was last triggered by scrolling, not a page index.
     */
    private var lastPage: Int = 0

    val navigationEvents = SingleLiveEvent<HistoryDestination>()

    val isEmpty = MutableLiveData<Boolean>(false)
    val error = MutableLiveData<ErrorMessage?>()
    val isLoading = MutableLiveData<Boolean>(false)

    private val items: ArrayList<Either<JourneyHistoryItemUiModel, String>> = ArrayList()
    /**
     * Every update publishes this same ArrayList instance after it has been mutated in place.
     */
    val itemsLiveData = MutableLiveData<ArrayList<Either<JourneyHistoryItemUiModel, String>>>(items)

    fun loadNextPage() {
        // Drops calls while a request is in flight, so the same page is not requested twice.
        if (isLoading.value == true) return
        nextPage?.let {
            isLoading.setValue(true)
            journeyHistoryRepository.loadJourneys(it, this)
        }
    }

    override fun invoke(result: ApiResult) {

        isLoading.value = false

        when (result) {
            is ApiResult.Success -> {
                error.value = null
                (result.response as PagedContainer<JourneyData>?)?.let {
                    nextPage = it.nextPage

                    // The grouping and appending run in viewModelScope, so they are cancelled if
                    // the view model is cleared first.
                    viewModelScope.launch {
                        val mutableList = groupIntoSections(it.items)

                        items.addAll(mutableList)

                        itemsLiveData.value = items

                        isEmpty.value = itemsLiveData.value.isNullOrEmpty()
                    }
                }
            }
            is ApiResult.Failure -> {
                // A failure keeps the existing rows and nextPage, so a later loadNextPage call
                // requests the same page again.
                error.value = result.errorReport
            }
        }
    }

    // Each date section starts with its header, followed by its journeys sorted by check-in time.
    private fun groupIntoSections(data: List<JourneyData>) = data
            .groupBy { dateFormatter.formatTimestamp(it.checkInDateTimestamp.value).orEmpty() }
            .flatMap { (section, items) ->
                listOf(Either.right(section)) +
                        (if (items.size > 1) items.sortedBy { it.checkInDateTimestamp.value } else items)
                                .map { item -> Either.left(historyItemModelMapper.map(item)) }
            }
            .toMutableList()

    fun onItemClick(journey: JourneyData) {
        navigationEvents.setValue(HistoryDestination.JourneyDetailsDestination(journey.id.value))
    }

    // Loads the next page once the end of the list becomes visible, at most once per list size.
    fun onScrollChanged(firstVisibleItem: Int, totalItemCount: Int, visibleItemCount: Int) {
        // For example, with 20 items, first visible 12 and 8 visible: 12+8 >= 20 and lastPage 0
        // differs, so lastPage becomes 20 and one load starts. Further scrolls at 20 items are
        // ignored until rows are appended.
        if ((totalItemCount != 0) &&
                (lastPage != totalItemCount) &&
                (nextPage != null) && ((visibleItemCount + firstVisibleItem) >= totalItemCount) &&
                (totalItemCount > 1)) {

            lastPage = totalItemCount

            loadNextPage()
        }
    }

}
