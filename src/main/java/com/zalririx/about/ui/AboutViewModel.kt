/*
 * Holds the About screen state as a StateFlow and turns user actions into AboutNavigation events.
 * The initial model is built right away from version names and tracking status. The accessibility
 * statement URL is filled in afterwards by a coroutine launched from init. Public actions do one
 * of three things: post a navigation event to navigationEvents, reset session data before posting
 * LoggedOut, or count version taps and reveal the app domain on the tenth.
 */
package com.zalririx.about.ui

import accessibility2.PartnerMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.about.ui.model.AboutUiModel
import com.zalririx.common.domain.model.DependencyInfo
import com.zalririx.common.domain.model.LegalDocumentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import app.repository.TrackerRepository
import app.sdkconfig.AppInfoRepository
import app.session2.SessionDataResetter

/**
 * AboutViewModel gets the data from the domain layer and gives the state to the UI layer.
 */
class AboutViewModel(
    sdkTrackingRepository: TrackerRepository,
    customerCareDependencyInfo: DependencyInfo.CustomerCare,
    private val logOut: SessionDataResetter,
    private val applicationInfoRepository: AppInfoRepository,
    private val accessibilityStatementUrlProvider: PartnerMapper,
) : ViewModel() {

    /**
     * Only ever incremented and never reset, so the tenth tap is the only one that triggers the
     * reveal.
     */
    private var tapCount = 0

    /**
     * Logout is enabled when isTracking() returns false, and the disabled hint is shown when it
     * returns true.
     */
    private val uiModel =
        AboutUiModel(
            isPartnerVisible = true,
            zalririxSdkVersion = sdkTrackingRepository.getVersionName(),
            zalririxCcSdkVersion = customerCareDependencyInfo.versionName,
            accessibilityStatementUrl = null,
            isLogoutEnabled = !sdkTrackingRepository.isTracking(),
            isLogoutVisible = true,
            isLogoutDisabledHintVisible = sdkTrackingRepository.isTracking(),
            appDomain = "",
        )

    private val mutableState: MutableStateFlow<AboutUiModel> = MutableStateFlow(uiModel)
    val state = mutableState.asStateFlow()

    val navigationEvents = SingleLiveEvent<AboutNavigation>()

    init {
        onLoadContent()
    }

    fun logOut() {
        viewModelScope.launch {
            // Session data is reset first, so LoggedOut is posted only after resetAll returns.
            logOut.resetAll()
            navigationEvents.post(AboutNavigation.LoggedOut)
        }
    }

    fun openAccessibilityStatement() {
        // Does nothing while the URL is null, for example before the onLoadContent coroutine has
        // stored the mapped value or if map() returned null.
        state.value.accessibilityStatementUrl?.let { url ->
            viewModelScope.launch {
                navigationEvents.post(AboutNavigation.ToAccessibilityStatement(url))
            }
        }
    }

    private fun onLoadContent() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(
                    accessibilityStatementUrl = accessibilityStatementUrlProvider.map()
                )
            }
        }
    }

    fun openGtc() {
        viewModelScope.launch {
            navigationEvents.post(
                AboutNavigation.ToLegalDocument(LegalDocumentType.GTC),
            )
        }
    }

    fun openPrivacyPolicy() {
        viewModelScope.launch {
            navigationEvents.post(
                AboutNavigation.ToLegalDocument(LegalDocumentType.PP),
            )
        }
    }

    fun onAppVersionTapped() {
        viewModelScope.launch {
            tapCount++
            // The app domain is only revealed on the tenth tap
            if (tapCount == 10) {
                mutableState.update {
                    it.copy(appDomain = applicationInfoRepository.getAppInfo().appDomain.value)
                }
            }
        }
    }

    companion object
}
