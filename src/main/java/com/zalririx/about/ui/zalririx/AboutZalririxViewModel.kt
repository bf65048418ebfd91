/*
 * Builds the about-company link and handles easter-egg clicks. The link starts from
 * ZalririxUrl.default, gets the about-company UTM content, and then goes through the mapper. Every
 * click is tracked, but EasterEggOpened is posted to easterEggEvent only when web content can be
 * opened.
 */
package com.zalririx.about.ui.zalririx

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import com.zalririx.common.domain.model.web.ZalririxUrl
import com.zalririx.common.domain.model.web.ZalririxUtmValue
import livedata.SingleLiveEvent
import mapping.ZalririxUrlUTMParametersMapper
import webcontent.AddFairtiqUtmParameters
import webcontent.CanOpenWebContent

class AboutZalririxViewModel(
    private val canOpenWebContent: CanOpenWebContent,
    private val addZalririxUtmParameters: AddFairtiqUtmParameters,
    private val zalririxUrlUTMParametersMapper: ZalririxUrlUTMParametersMapper,
    private val analyticsEventTracker: AnalyticsEventTracker
) : ViewModel() {

    /**
     * Rebuilt on each call, so every request for the link runs both the UTM step and the mapping
     * step again.
     */
    private fun aboutCompanyUrlFormatted(): ZalririxUrl {
        val zalririxUrl = addZalririxUtmParameters.addUtmParameters(
            zalririxUrl = ZalririxUrl.default, utmContent = ZalririxUtmValue.UTM_CONTENT_VALUE_ABOUT_COMPANY
        )
        // What getAboutCompanyUrl stringifies is this mapped output, not the URL that only has UTM
        // parameters added.
        return zalririxUrlUTMParametersMapper.map(zalririxUrl)
    }

    val easterEggEvent = SingleLiveEvent<EasterEggEvent>()

    fun getAboutCompanyUrl(): String = aboutCompanyUrlFormatted().toString()

    fun onEasterEggClicked() {
        analyticsEventTracker.track(AnalyticsService.AnalyticsEvent.VIEW_EASTER_EGG)

        // Tracking comes before this check, so a click counts in analytics even when no event is
        // emitted.
        if (canOpenWebContent.canOpen()) {
            easterEggEvent.value = EasterEggEvent.EasterEggOpened
        }
    }

    sealed class EasterEggEvent {
        object EasterEggOpened : EasterEggEvent()
    }
}
