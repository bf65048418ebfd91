/*
 * Drives the post-journey feedback screen. setJourneyData stores the journey and fetches feedback
 * through the history repository, but only for a priced journey whose data was provided. A fetched
 * JourneyFeedback is cached and mapped to a FeedbackUiModel. Taps go through onFeedbackTapped,
 * which either submits an answer or opens a follow-up, and submitFollowUpAnswer needs both the
 * stored journey and a fetched feedback id. If the fetch fails with RetryRequiredError, the
 * journey summary config is asked whether to request an app review, and its answer is emitted on
 * appReviewEvents.
 */
package com.zalririx.androidkit.journey.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.sdk.domain.journey.JourneyData
import com.zalririx.androidkit.sdk.domain.journey.JourneyFeedback
import errors.RetryRequiredError
import summary.GetJourneySummaryConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import com.zalririx.common.ui.model.Visibility
import results.FeedbackResult
import feedback.FeedbackUiModel
import feedback.JourneyFeedbackUiModelMapper
import timber.log.Timber
import livedata.SingleLiveEvent
import app.mapping.JourneyHistoryRepository

class JourneyFeedbackViewModel(
    private val journeyHistoryRepository: JourneyHistoryRepository,
    private val journeyFeedbackUiModelMapper: JourneyFeedbackUiModelMapper,
    private val getJourneySummaryConfig: GetJourneySummaryConfig,
) : ViewModel() {

    private var feedback: JourneyFeedback? = null
    private var journeyData: JourneyData? = null

    val loadingVisibility = MutableLiveData<Visibility>()
    val helpCenterVisibility = MutableLiveData<Visibility>()
    val errorEvent = MutableLiveData<Throwable>()
    val navigationEvents = SingleLiveEvent<JourneyNavigation>()
    val feedbackUiModel = MutableLiveData<FeedbackUiModel>()

    /**
     * Created with no replay or buffer: emit suspends until the current collectors take the value,
     * and a value emitted while nothing is collecting is lost.
     */
    private val appReviewRequests = MutableSharedFlow<Boolean>()
    val appReviewEvents: SharedFlow<Boolean> = appReviewRequests

    fun navigateToAppReview() {
        // Does nothing until setJourneyData has run. The partner id falls back to the community
        // id, and the check-in time is sent as epoch milliseconds.
        journeyData?.let { journey ->
            navigationEvents.postValue(
                JourneyNavigation.OpenHelpCenter(
                    journey.id,
                    journey.supportPartnerId ?: journey.community.id,
                    journey.checkInDate.toEpochMilli(),
                )
            )
        }
    }

    fun submitFollowUpAnswer(isPositive: Boolean, followUpAnswerText: String? = null) {
        val id = journeyData?.id
        val feedbackId = feedback?.feedbackId

        // Without both ids no request is made; the view gets a RetryRequiredError instead.
        if (id == null || feedbackId == null) {
            errorEvent.postValue(RetryRequiredError())
            return
        }

        viewModelScope.launch {
            val feedbackAnswer = JourneyFeedback.Answer(
                isPositive,
                followUpAnswerText?.let { JourneyFeedback.FollowUp.Answer(it) },
            )
            when (val result =
                journeyHistoryRepository.submitAnswer(id, feedbackId, feedbackAnswer)) {
                is FeedbackResult.Error -> {
                    Timber.w(result.error().toString())
                    errorEvent.postValue(result.error())
                    // Re-posts the last cached feedback so the UI returns to the state it held
                    // before the failed submit.
                    refreshFeedback()
                }
                is FeedbackResult.Success -> {
                    Timber.i("User feedback updated")
                    showFeedback(result.feedback)
                }
            }
        }
    }

    fun setJourneyData(
        journey: JourneyData,
        isJourneyDataProvided: Boolean,
        isQuestionRetryRequired: Boolean = false,
    ) {
        journeyData = journey
        helpCenterVisibility.postValue(Visibility.fromBoolean(!journey.disableHelpCenterFeedback))
        // A journey without a price skips the feedback fetch and only hides the loading view.
        val hasTicket = journey.price != null

        Timber.d("Set JourneyData price: ${journey.price?.amount}, isJourneyDataProvided: $isJourneyDataProvided")
        if (hasTicket && isJourneyDataProvided) {
            viewModelScope.launch {
                loadFeedback(journey.id, isQuestionRetryRequired)
            }
        } else {
            loadingVisibility.postValue(Visibility.GONE)
        }
    }

    private suspend fun loadFeedback(
        journeyId: String,
        isQuestionRetryRequired: Boolean,
    ) {
        // On failure the loading view is hidden. Only a RetryRequiredError goes on to the app
        // review check; any other error ends here.
        when (val result = journeyHistoryRepository.fetchFeedback(
            journeyId = journeyId,
            isQuestionRetryRequired = isQuestionRetryRequired
        )) {
            is FeedbackResult.Error -> {
                loadingVisibility.postValue(Visibility.GONE)
                if (result.error() is RetryRequiredError) {
                    Timber.v("requestAppReviewIfNeeded, $result")
                    requestAppReviewIfNeeded(journeyId)
                }
            }
            is FeedbackResult.Success -> {
                loadingVisibility.postValue(Visibility.VISIBLE)
                showFeedback(result.feedback)
            }
        }
    }

    private suspend fun requestAppReviewIfNeeded(journeyId: String) {
        getJourneySummaryConfig
            .execute(journeyId)
            .onSuccess { config -> appReviewRequests.emit(config.isAppReviewRequired()) }
            .onFailure { Timber.e(it,"requestAppReviewIfNeeded failure") }
    }

    private fun showFeedback(feedback: JourneyFeedback) {
        // This cache is what lets refreshFeedback, onFeedbackTapped and submitFollowUpAnswer work
        // from the most recent feedback returned by the repository.
        this.feedback = feedback
        feedbackUiModel.postValue(journeyFeedbackUiModelMapper.map(feedback))
    }

    fun refreshFeedback() {
        feedback?.let { showFeedback(it) }
    }

    fun onFeedbackTapped(isPositive: Boolean) {
        if (isPositive) {
            // user gave positive feedback, no need to ask the reasons
            // even if there were a follow-up, just submit the positive answer
            submitFollowUpAnswer(true)
        } else {
            // let returns the non-null Unit from postValue, so the run branch executes only when
            // there is no follow-up.
            feedback?.followUp?.let {
                navigationEvents.postValue(JourneyNavigation.OpenFollowUp(it))
            } ?: run {
                // user gave negative feedback, but there is no follow-up to ask
                submitFollowUpAnswer(false)
            }
        }
    }
}
