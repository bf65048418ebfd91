package promotion.details.screen

import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zalririx.common.ui.model.ActionUiModel
import com.zalririx.common.ui.model.Visibility
import com.zalririx.promotion.ui.details.model.PromotionsTermsUiModel
import app.theme2.outlineColor

/**
 * Presents the rich content of a promotion and its optional call to action.
 *
 * Renders the provided [title] in an embedded web view and shows a
 * loading indicator until loading finishes. When [requestHeaders] are present,
 * the view loads [title] with the same headers; otherwise it uses only [title].
 *
 * If [termsAndConditionsModel] indicates, renders a [TermsAndConditionsView]
 * to accept terms and conditions. Otherwise, if [leaveCampaignAction] is visible, renders a
 * [LeaveCampaignView].
 *
 * @param title The URL to load, or null to load nothing.
 * @param requestHeaders Optional headers to include when the web view loads [title].
 * @param leaveCampaignAction The [ActionUiModel] for leaving the promotion; configures the
 * button visibility and its text.
 * @param onLeavePromotion Invoked when the user taps the leave button.
 * @param termsAndConditionsModel A
 * [PromotionsTermsUiModel] configuring the
 * [TermsAndConditionsView].
 * @param onAcceptTermsAndConditions Invoked when the user taps the accept button inside the
 * [TermsAndConditionsView].
 * @param webClient The [WebclientWithFinishCallback] to use for the WebView.
 * @param modifier Modifier applied to the screen's outer container.
*/
@Composable
fun PromotionDetailsDataScreen(
	title: String?,
	requestHeaders: Map<String, String>,
	leaveCampaignAction: ActionUiModel,
	onLeavePromotion: () -> Unit,
	termsAndConditionsModel: PromotionsTermsUiModel,
	onAcceptTermsAndConditions: () -> Unit,
	webClient: WebclientWithFinishCallback,
	modifier: Modifier = Modifier,
) {
	var isLoading by remember { mutableStateOf(true) }
	val context = LocalContext.current
	// Remembered per context, so the same WebView and its loaded page survive recomposition; a
	// webClient passed on later recompositions is never attached.
	val webView = remember(context) {
		(WebView(context)).apply {
			// The finish callback is the only place isLoading becomes false; with a null title
			// nothing loads, so only the spinner shows.
			webClient.setFinishCallback { isLoading = false }
			setWebViewClient(webClient)
		}
	}

	// Runs again whenever title or requestHeaders change; a null title leaves the current page and
	// loading state untouched.
	LaunchedEffect(title, requestHeaders) {
		if (title != null) {
			isLoading = true
			// An empty header map uses the single-argument loadUrl overload.
			if (requestHeaders.isNotEmpty()) {
				webView.loadUrl(title, requestHeaders)
			} else {
				webView.loadUrl(title)
			}
		}
	}

	Box(modifier.fillMaxSize()) {
		if (isLoading) {
			CircularProgressIndicator(Modifier.align(Alignment.Center).testTag("LoadingIndicator"))
		} else {
			Column(Modifier.fillMaxSize()) {
				// Weight 1 gives the web view whatever height remains after the divider and bottom
				// action.
				Box(Modifier.weight(1f)) {
					AndroidView(
						{ webView }, Modifier.fillMaxSize().testTag("WebView")
					) { webViewView ->
						webViewView.visibility = if (isLoading) {
							View.INVISIBLE
						} else {
							View.VISIBLE
						}
					}
				}
				Divider(color = outlineColor, thickness = 1.dp)

				// Terms take precedence; the leave button shows only when the terms view is
				// hidden.
				if (termsAndConditionsModel.isViewVisible) {
					TermsAndConditionsView(
						termsAndConditionsModel, onAcceptTermsAndConditions, Modifier.fillMaxWidth()
					)
				} else if (leaveCampaignAction.visibility == Visibility.VISIBLE) {
					LeaveCampaignView(leaveCampaignAction, onLeavePromotion, Modifier.fillMaxWidth())
				}
			}
		}
	}
}
