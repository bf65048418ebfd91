/*
 * Drives a journey feedback widget, and setJourneyData must be called first. It stores the journey
 * and, when the journey is ready and has a price, loads its feedback question. Results reach
 * feedbackUi through setFeedback, which also caches the raw feedback in lastFeedback. User answers
 * go through onFollowUpClicked or submitFeedback, which need both the stored journey and the
 * cached feedback id. Errors go to errorEvent and navigation requests to followUpEvent, while a
 * failed lookup of the not-found kind can instead lead to an app review request on
 * reviewRequestFlow.
 */
package app.flags

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error2.ErrorMessage as ErrorReport
import app.solneno.GenericNotFoundDialog
import app.mapping.JourneyHistoryRepository
import app.result.Result
import app.ui.ext.VisibilityMapper
import checkin.presentation.JourneyFeedbackMapper
import com.zalririx.androidkit.sdk.domain.journey.JourneyFeedback
import com.zalririx.androidkit.travel.checkin.model.JourneyFeedbackUiModel as FeedbackUiModel
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.ui.model.Visibility
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import travelers.TravelerDetailsFetcher
import timber.log.Timber

class JourneyFeedbackViewModel(
    private val journeyHistoryRepository: JourneyHistoryRepository,
    private val journeyFeedbackUiModelMapper: JourneyFeedbackMapper,
    private val getJourneySummaryConfig: TravelerDetailsFetcher
) : ViewModel() {

    /**
     * Holds the most recent feedback from a load or a submit. It stays null until one succeeds and
     * is read by follow-up handling, submission and refreshFeedback.
     */
    private var lastFeedback: JourneyFeedback? = null
    /**
     * Set by setJourneyData; while it is null, submitFeedback reports an error and
     * openJourneyDetails does nothing.
     */
    private var journeyData: JourneyData? = null

    val visibility = MutableLiveData<Visibility>()
    val journeyFlag = MutableLiveData<Visibility>()
    val errorEvent = MutableLiveData<ErrorReport>()
    val followUpEvent = SingleLiveEvent<JourneyFeedbackState>()

    val feedbackUi = MutableLiveData<FeedbackUiModel?>()

    /**
     * Created with no replay and no extra buffer, so emit waits until current collectors receive
     * the value, and a value emitted with no collector is dropped.
     */
    private val _reviewRequest = MutableSharedFlow<Boolean>()
    val reviewRequestFlow: SharedFlow<Boolean> = _reviewRequest

    fun refreshFeedback() {
        // Re-publishes the cached feedback so the UI is rebuilt from the last known state; it does
        // nothing if no feedback has loaded yet.
        val feedback = lastFeedback ?: return
        setFeedback(feedback)
    }

    fun onFollowUpClicked(positive: Boolean) {
        when {
            positive -> submitFeedback(isPositive = true)
            else -> {
                // A negative answer opens the follow-up question when the feedback has one. Only
                // without one is the negative answer submitted directly, with no comment.
                val followUp = lastFeedback?.followUp
                if (followUp != null) {
                    followUpEvent.value = JourneyFeedbackState.FollowUpFeedbackState(
                        followUp = followUp
                    )
                } else {
                    submitFeedback(isPositive = false)
                }
            }
        }
    }

    fun openJourneyDetails() {
        journeyData?.let {
            // The label prefers the support partner id and falls back to the region name.
            val partner = it.supportPartnerId ?: it.region.name
            followUpEvent.value = JourneyFeedbackState.JourneyIdFeedbackState(
                journeyId = it.id.value,
                label = partner,
                timestampMillis = it.checkInDateTimestamp.value
            )
        }
    }

    fun submitFeedback(isPositive: Boolean, comment: String? = null) {
        val journeyId = journeyData?.id?.value
        val feedbackId = lastFeedback?.feedbackId

        // Both ids are needed for the repository call; if either is missing, the generic not-found
        // error is shown and no request is made.
        if (journeyId == null || feedbackId == null) {
            errorEvent.value = GenericNotFoundDialog()
            return
        }

        viewModelScope.launch {
            // The comment is wrapped as a follow-up answer only when given, so a plain yes/no
            // submission sends followUp as null.
            val response = JourneyFeedback.Answer(
                answer = isPositive,
                followUp = comment?.let { JourneyFeedback.FollowUp.Answer(it) }
            )

            when (
                val result = journeyHistoryRepository
                    .submitFeedback(journeyId, feedbackId, response)
            ) {
                is Result.Failure -> {
                    Timber.w("${result.errorReport}")
                    errorEvent.value = result.errorReport
                    // After a failure the cached feedback is published again, so the UI returns to
                    // the state known before this submission.
                    refreshFeedback()
                }

                is Result.Success -> {
                    Timber.i("User feedback updated")
                    // The success payload is cast to JourneyFeedback and replaces the cache, so
                    // later submissions use its feedbackId.
                    setFeedback(result.response as JourneyFeedback)
                }
            }
        }
    }

    fun setJourneyData(journey: JourneyData, hasReadyStateDataToOpen: Boolean, retry: Boolean = false) {
        journeyData = journey
        // The flag is visible exactly when help-center feedback is not disabled for the journey,
        // and it is set whether or not feedback loads.
        journeyFlag.value = VisibilityMapper.map(!journey.disableHelpCenterFeedback)
        Timber.d("Set JourneyData price: ${journey.price?.value}, isJourneyDataProvided: $hasReadyStateDataToOpen")

        // Show the feedback widget only if the journey data is provided and the price is not null.
        val showFeedback = hasReadyStateDataToOpen && journey.price != null
        // Loading runs asynchronously, so visibility is set only once the result arrives;
        // otherwise it is set to GONE right away.
        if (showFeedback) viewModelScope.launch { loadFeedback(journey.id.value, retry) } else visibility.value = Visibility.GONE
    }

    private fun setFeedback(feedback: JourneyFeedback) {
        // Caching the raw feedback lets submitFeedback read its feedbackId and onFollowUpClicked
        // read its follow-up.
        lastFeedback = feedback
        feedbackUi.value = journeyFeedbackUiModelMapper.toUiModel(feedback)
    }

    private suspend fun loadFeedback(journeyId: String, withRetry: Boolean) {
        when (val result = journeyHistoryRepository.getFeedbackQuestionWithRetry(journeyId, withRetry)) {
            is Result.Failure -> {
                visibility.value = Visibility.GONE

                // Every failure hides the widget, but only a GenericNotFoundDialog error goes on
                // to the app review check; other errors are not reported further.
                if (result.errorReport is GenericNotFoundDialog) {
                    Timber.w("requestAppReviewIfNeeded, $result")
                    requestAppReviewIfNeeded(journeyId)
                }
            }

            is Result.Success -> {
                visibility.value = Visibility.VISIBLE
                setFeedback(result.response as JourneyFeedback)
            }
        }
    }

    // Called when the journey has no feedback question; emits whether an app review should be requested.
    private suspend fun requestAppReviewIfNeeded(journeyId: String) {
        // A failed fetch is only logged and nothing is emitted, so collectors hear from this path
        // only on success.
        getJourneySummaryConfig
            .fetchDetails(journeyId)
            .onSuccess { details -> _reviewRequest.emit(details.requestRating) }
            .onFailure { Timber.e(it, "requestAppReviewIfNeeded failure") }
    }
}
