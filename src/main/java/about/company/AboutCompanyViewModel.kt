/*
 * Supplies the About page's fixed content, builds a UTM-tagged company URL and signals a one-off
 * easter-egg event. Screens read uiModel and call buildUtmUrl during composition.
 * onEasterEggClicked records analytics and may post to events for observers to consume.
 */
package about.company

import analytics.AnalyticsEventSender
import androidx.lifecycle.ViewModel
import com.zalririx.about.R
import com.zalririx.about.ui.model.AboutCompanySectionUiModel
import com.zalririx.about.ui.model.AboutCompanyUiModel
import com.zalririx.common.domain.model.web.ExternalUrl
import com.zalririx.common.domain.model.web.ZalririxUtmValue
import livedata.SingleLiveEvent
import app.web.ExternalUrlBuilder
import app.analytics3.EventName
import app.links.utm.UtmLinkBuilder
import app.links.utm.WebViewChecker

class AboutCompanyViewModel(
    private val canOpenWebContent: WebViewChecker,
    private val addZalririxUtmParameters: UtmLinkBuilder,
    private val externalUrlUtmParametersMapper: ExternalUrlBuilder,
    private val analyticsEventTracker: AnalyticsEventSender
) : ViewModel() {

    /**
     * Carries one-off signals to observers, and the only event posted is EasterEgg, from
     * onEasterEggClicked.
     */
    val events = SingleLiveEvent<Event>()

    /**
     * The content is constant and built once for each view model instance. The order of sections
     * here is the order the screen draws them.
     */
    val uiModel = AboutCompanyUiModel(
        logoRes = R.drawable.illu_q,
        mainTextRes = R.string.AboutCompanyFirstParagraph,
        secondarySections = listOf(
            AboutCompanySectionUiModel(
                headerRes = R.string.AboutCompanySecondParagraph,
                descriptionRes = R.string.AboutCompanyThirdParagraph,
            ),
            AboutCompanySectionUiModel(
                headerRes = R.string.AboutCompanyFourthParagraph,
                descriptionRes = R.string.AboutCompanyFifthParagraph,
            ),
            AboutCompanySectionUiModel(
                headerRes = R.string.AboutCompanySixthParagraph,
                descriptionRes = R.string.AboutCompanySeventhParagraph,
            ),
        ),
    )

    /**
     * The analytics event is sent on every call. The event is posted only when a web view is
     * available, so observers receive nothing otherwise.
     */
    fun onEasterEggClicked() {
        analyticsEventTracker.trackKey(EventName.VIEW_EASTER_EGG)
        if (canOpenWebContent.isWebViewAvailable()) {
            events.post(Event.EasterEgg)
        }
    }

    /**
     * Wraps the raw URL in ExternalUrl and tags it with the about-company UTM content value. It
     * then passes the result to the URL builder and returns its string form.
     */
    fun buildUtmUrl(baseUrl: String): String {
        val externalUrlWithUtm = addZalririxUtmParameters.toUtmUrl(
            ExternalUrl(baseUrl).value,
            ZalririxUtmValue.UTM_CONTENT_VALUE_ABOUT_COMPANY,
        )
        return externalUrlUtmParametersMapper.buildUrl(externalUrlWithUtm).toString()
    }

    sealed class Event {
        object EasterEgg : Event()
    }
}
