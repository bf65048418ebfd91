/*
 * Backs the support contact screen. On creation it loads the user's details in the background,
 * keeping them for later and filling in the email field, or reporting a mapped error if loading
 * fails. configureSubject stores the form type, journey and dispatch key and picks the subject
 * label. submitForm builds a draft from the current field values and that stored context, turns it
 * into a request with createSupportRequestForm, and sends it through supportService. The loading
 * and progress state is set on submit and reset on every outcome. configureSubject should run
 * before submitForm so the journey and dispatch key are included.
 */
package com.zalririx.contact.ui

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalririx.common.ui.model.ArgumentsLabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.contact.R
import com.zalririx.contact.domain.model.ContactJourneyInfo
import com.zalririx.contact.domain.model.DraftSupportRequestForm
import com.zalririx.sdk.api.domains.user.UserDetails

import dk.SupportService

import fg.ErrorMapper

import gg.GenericError

import app.repository.UserRepository as UserDetailsRepository

import jh.CreateSupportRequestForm

import kh.ContactActions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber
import pf.SupportRequest

import format.DateFormatter

internal class ContactViewModel(
    userDetailsRepository: UserDetailsRepository,
    private val supportService: SupportService,
    private val dateFormatter: DateFormatter,
    private val createSupportRequestForm: CreateSupportRequestForm
) : ViewModel() {
    /**
     * Must be assigned before a send succeeds, because the success callback calls it; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var contactActions: ContactActions

    val contactFormFlag = MutableLiveData(false)
    val emailLiveData = MutableLiveData("")
    val descriptionLiveData = MutableLiveData("")
    val loadingFlag = MutableLiveData(false)
    val progressVisibility = MutableLiveData(View.GONE)

    val errorEvent = MutableLiveData<Any>()

    val questionLiveData = MutableLiveData<Pair<String, String>>()

    private val subjectLabelState = MutableStateFlow<Any?>(null)
    val subjectLabelFlow = subjectLabelState.asStateFlow()

    private var journey: ContactJourneyInfo? = null
    private var dispatchKey: String? = null

    /**
     * Stays null if the initial load fails or has not finished; the account, phone and community
     * fields in the draft are then null.
     */
    private var userDetails: UserDetails? = null

    init {
        viewModelScope.launch {
            userDetailsRepository.getUserDetails()
                .onSuccess {
                    userDetails = it
                    emailLiveData.m(it.financeEmail())
                }
                .onFailure { exception ->
                    Timber.w("User details not available")
                    errorEvent.m(ErrorMapper.map(exception))
                }
        }
    }

    /**
     * The contact-form case wins even when a journey is given. A journey alone gives the
     * journey-issue subject with its start date as the argument, or an empty argument if
     * formatting returns null. With neither, the subject label is left unchanged and only a
     * warning is logged.
     */
    fun configureSubject(isContactForm: Boolean, journey: ContactJourneyInfo?, dispatchKey: String?) {
        contactFormFlag.p(isContactForm)
        this.dispatchKey = dispatchKey
        this.journey = journey

        if (isContactForm) {
            subjectLabelState.d(StringResLabelUiModel(R.string.HelpCenterGeneralRequestSubject))
        } else if (journey != null) {
            val journeyDate = dateFormatter.format(journey.startTime)

            subjectLabelState.d(
                ArgumentsLabelUiModel(
                    R.string.HelpCenterJourneyIssueRequestSubject,
                    listOf(journeyDate ?: "")
                )
            )
        } else {
            Timber.w("No support request form ui model defined")
        }
    }

    fun setSelectedQuestion(questionPair: Pair<String, String>) {
        questionLiveData.m(questionPair)
    }

    fun submitForm(requestSubject: CharSequence) {
        loadingFlag.m(true)
        progressVisibility.m(View.VISIBLE)

        // Field values are read once, at submit time; a null contactFormFlag value counts as
        // false.
        val form = DraftSupportRequestForm(
            emailLiveData.value,
            descriptionLiveData.value,
            questionLiveData.value,
            dispatchKey,
            userDetails?.account(),
            userDetails?.phone(),
            userDetails?.originalCommunity(),
            contactFormFlag.value == true,
            requestSubject,
            journey?.id
        )

        // A conversion failure resets the loading and progress state here. After a successful
        // conversion, that reset is left to the service callbacks in sendSupportRequest.
        viewModelScope.launch {
            createSupportRequestForm(form)
                .onSuccess { sendSupportRequest(it) }
                .onFailure { exception ->
                    errorEvent.m(ErrorMapper.map(exception))
                    progressVisibility.m(View.GONE)
                    loadingFlag.m(false)
                }
        }
    }

    /**
     * Both callbacks reset the progress and loading state. A failed send reports a GenericError,
     * because the callback gives no exception to map.
     */
    private fun sendSupportRequest(request: SupportRequest) {
        Timber.i("Sending Zendesk request: $request")
        supportService.sendRequest(request, object : SupportService.Callback {
            override fun onSuccess() {
                progressVisibility.m(View.GONE)
                loadingFlag.m(false)
                contactActions.onSupportRequestSent()
            }

            override fun onFailure() {
                progressVisibility.m(View.GONE)
                loadingFlag.m(false)
                errorEvent.m(GenericError())
            }
        })
    }
}
