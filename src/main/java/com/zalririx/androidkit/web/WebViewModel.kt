/*
 * Holds the state of a web view screen and exposes it as LiveData: the URL, a visibility flag,
 * loading state, navigation states and page count. Clicked links go through LinkNavigator, which
 * calls back into onWebViewLinkClicked to add UTM parameters before the link is used. Reloading is
 * delegated to webViewActions, which must be assigned first, and the help page is sent as an event
 * for the screen to act on.
 */
package com.zalririx.androidkit.web

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.zalririx.common.domain.model.web.ZalririxUrl
import com.zalririx.common.domain.model.web.ZalririxUtmValue

import actions.WebViewActions
import links.FairtiqUrlUTMParametersMapper
import links.LinkNavigator
import timber.log.Timber
import utm.AddFairtiqUtmParameters
import livedata.SingleLiveEvent

internal class WebViewModel(
    private val addZalririxUtmParameters: AddFairtiqUtmParameters,
    private val zalririxUrlUTMParametersMapper: FairtiqUrlUTMParametersMapper,
) : ViewModel() {
    val eventChannel = SingleLiveEvent<WebViewEvent>()
    val urlLiveData = MutableLiveData<String>()

    /**
     * Built before the properties below because they read its loadingState, states and pages
     * during initialisation.
     */
    val linkNavigator = LinkNavigator(::onWebViewLinkClicked)

    val loadingState = linkNavigator.loadingState
    val stateLiveData = linkNavigator.states
    val pageCount = linkNavigator.pages.map { it.count }
    val visibility = MutableLiveData(View.VISIBLE)

    // Adds the UTM parameters to a clicked link; on failure the original link is kept.
    private fun onWebViewLinkClicked(uri: Uri): Uri = try {
        val url = uri.toString()
        val zalririxUrl = ZalririxUrl(url)
        val zalririxUrlWithUTM = addZalririxUtmParameters.add(
            zalririxUrl,
            ZalririxUtmValue.UTM_CONTENT_VALUE_EXPERIMENT_DESCRIPTION
        )
        // The mapper turns the tagged url back into a Uri for the navigator.
        zalririxUrlUTMParametersMapper.map(zalririxUrlWithUTM)
    } catch (e: AssertionError) {
        Timber.d(e, "onWebViewLinkClicked AssertionError")
        uri
    } catch (e: UnsupportedOperationException) {
        Timber.d(e, "onWebViewLinkClicked UnsupportedOperationException")
        uri
    }

    /**
     * Calling reloadPage before this is set throws UninitializedPropertyAccessException.
     */
    lateinit var webViewActions: WebViewActions

    fun showUrl(url: String, isLoading: Boolean) {
        urlLiveData.value = url
        // For example, isLoading true gives VISIBLE and false gives GONE.
        val visibility = if (isLoading) View.VISIBLE else View.GONE
        this.visibility.value = visibility
    }

    fun reloadPage() {
        webViewActions.reload()
    }

    fun openHelpPage() {
        eventChannel.value = WebViewEvent.OpenHelpPage(helpIntent)
    }

    companion object {
        /**
         * A single Intent shared by every instance, built once with the companion object.
         */
        val helpIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://wethegeek.com/how-to-enable-disable-android-system-webview/")
        )
    }
}
