/*
 * Shows one promotion's details in a web view. Its nav args (browser mode, promotion id,
 * promo-code entry) are passed to the view model when the view is created. The view model's
 * pendingAction drives navigation, and its uiState drives the web view. pendingAction can navigate
 * up, finish the host activity with RESULT_OK, or open a URL in another app. uiState is collected
 * only while the view is at least STARTED.
 */
package com.zalririx.androidkit.promotion.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.promotion.details.model.CampaignWebViewUiState
import app.promotion.PromotionDetailsArgs
import kotlinx.coroutines.launch
import rf.applyInsets
import s9.PromotionDetailsFragmentBinding

class PromotionDetailsFragment : PromotionBaseFragment() {

    private val viewModel: PromotionDetailsViewModel by viewModels()
    private val navArgs: PromotionDetailsArgs by navArgs()

    /**
     * Visibility and loading are separate: a hidden state with a URL still loads it. Each emission
     * with a non-null URL reloads the page, and headers are sent only when the map is non-empty.
     */
    private fun updateWebView(state: CampaignWebViewUiState, webView: WebView) {
        webView.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        state.campaignUrl?.let { url ->
            if (state.requestHeaders.isNotEmpty()) {
                webView.loadUrl(url, state.requestHeaders)
            } else {
                webView.loadUrl(url)
            }
        }
    }

    private fun onNavigation(navigation: PromotionDetailsNavigation) {
        when (navigation) {
            is PromotionDetailsNavigation.NavigateUp -> findNavController().navigateUp()
            is PromotionDetailsNavigation.Finish -> {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            else -> Unit
        }

        // Checked after the when, so a single navigation can both navigate or finish and also open
        // a URL externally.
        navigation.url?.let { url ->
            val outsideIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
            startActivity(outsideIntent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: PromotionDetailsFragmentBinding =
            PromotionDetailsFragmentBinding.inflate(inflater, container, false).apply {
                // Binding the view model and view lifecycle owner lets layout expressions observe
                // its LiveData.
                viewModel = this@PromotionDetailsFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        viewModel.apply {
            setPromotionBrowserMode(navArgs.browserMode)
            loadPromotion(navArgs.promotionId)
            setPromoCodeEntry(navArgs.promoCodeEntry)
            // Tied to the view lifecycle, so the observer is dropped when the view is destroyed
            // and re-added on recreation.
            pendingAction.observe(viewLifecycleOwner) { onNavigation(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarts on return, so the web view is
            // re-applied from the state the flow then emits.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState
                        .collect {
                            updateWebView(it, binding.webView)
                        }
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets()
    }
}
