/*
 * Shows a legal document picked by type and category from the launching intent, using a Compose
 * screen that holds a WebView. onCreate reads both extras, asks the view model to load the
 * document, and then collects two flows. The UI state flow drives the screen. The link flow hands
 * any non-blank URL to an external viewer and closes the activity. The WebView that the screen
 * reports is kept so onDestroy can destroy it.
 */
package com.zalririx.legaldocument.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.legaldocument.viewmodel.LegalDocumentScreen
import app.legaldocument.viewmodel.LegalDocumentViewModel
import app.theme2.AppTheme
import app.web.WebViewLinkClient
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.common.domain.model.LegalDocumentType
import timber.log.Timber
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class LegalDocumentActivity : BaseActivity() {
    private val viewModel: LegalDocumentViewModel by viewModels()
    /**
     * Set by onContentReady once the screen reports its WebView. It stays null if the screen never
     * reports one, and then onDestroy skips the destroy call.
     */
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts on each
            // return to that state. Blank values are filtered out, so only a real URL triggers the
            // external open.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getLinkFlow()
                    .filter { it.isNotBlank() }
                    .collect { onOpenUrlExternally(documentUrl = it) }
            }
        }

        // On API 33 and up the typed overload is used. Older versions cast the untyped result. In
        // both cases a missing or mismatched extra gives null, which is passed to the view model
        // as is.
        @Suppress("DEPRECATION")
        val legalDocumentType: LegalDocumentType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(LEGAL_DOCUMENT_TYPE_KEY, LegalDocumentType::class.java)
        } else {
            intent?.getSerializableExtra(LEGAL_DOCUMENT_TYPE_KEY) as? LegalDocumentType
        }

        @Suppress("DEPRECATION")
        val legalDocumentCategory: LegalDocumentCategory? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(LEGAL_DOCUMENT_CATEGORY_KEY, LegalDocumentCategory::class.java)
        } else {
            intent?.getSerializableExtra(LEGAL_DOCUMENT_CATEGORY_KEY) as? LegalDocumentCategory
        }

        viewModel.loadLegalDocument(
            type = legalDocumentType,
            category = legalDocumentCategory,
        )

        setContent {
            AppTheme {
                val state by viewModel.getUiStateFlow().collectAsStateWithLifecycle()
                LegalDocumentScreen(
                    uiState = state,
                    onBackPressed = this::navigateBack,
                    onContentReady = ::onContentReady,
                    webViewClient = WebViewLinkClient(onLinkClicked = ::onLegalDocumentLinkClicked),
                )
            }
        }
    }

    override fun onDestroy() {
        webView?.run(::destroyWebView)
        super.onDestroy()
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onContentReady(webView: WebView) {
        this.webView = webView
    }

    /**
     * Returns the URI after the view model appends its UTM parameters. It serves as the link
     * client's callback.
     */
    private fun onLegalDocumentLinkClicked(uri: Uri): Uri = viewModel.appendUtmParameters(uri)

    private fun onOpenUrlExternally(documentUrl: String) {
        Timber.d("Unable to display legal documents in a WebView url: $documentUrl")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(documentUrl)))
        // Finishing after the viewer starts keeps this activity off the back stack behind the
        // external URL.
        finish()
    }

    private fun destroyWebView(webView: WebView) {
        // The web view is destroyed together with the activity.
        webView.destroy()
    }

    companion object {
        private const val LEGAL_DOCUMENT_TYPE_KEY = "legal_document_type"
        private const val LEGAL_DOCUMENT_CATEGORY_KEY = "legal_document_category"

        /**
         * Puts both values under the same keys onCreate reads. This gives callers one place to
         * build a matching intent.
         */
        fun createIntent(
            context: Context,
            legalDocumentType: LegalDocumentType,
            legalDocumentCategory: LegalDocumentCategory,
        ): Intent = Intent(context, LegalDocumentActivity::class.java)
            .putExtras(
                bundleOf(
                    LEGAL_DOCUMENT_TYPE_KEY to legalDocumentType,
                    LEGAL_DOCUMENT_CATEGORY_KEY to legalDocumentCategory,
                )
            )
    }
}
