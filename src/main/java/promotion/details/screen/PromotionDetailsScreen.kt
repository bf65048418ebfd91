/*
 * Collects the view model's promotion state and renders it in a Scaffold, routing leave, accept
 * and link actions back to the view model. The terms-accepted and promotion-left flags act as
 * one-shot events: each fires its navigation callback and then asks the view model to clear the
 * flag, since otherwise every recomposition while the flag stays true would call it again. A
 * non-null error message appears as a snackbar tied to the same scaffold state.
 */
package promotion.details.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.promotion.PromotionDetailsViewModel
import app.snackbar.ErrorSnackBar
import java.net.URL

/**
 * Shows promotion details based on the [PromotionDetailsViewModel] state.
 */
@Composable
internal fun PromotionDetailsScreen(
    onPromotionLeft: () -> Unit,
    onTermsAndConditionsAccepted: (URL?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PromotionDetailsViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes are observed only
    // while the screen is started.
    val promotionDetailsState by viewModel.promotionDetailsFlow.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    Scaffold(scaffoldState = scaffoldState, snackbarHost = { SnackbarHost(it) }) { innerPadding ->
        Box(
            modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            promotionDetailsState.run {
                // Link clicks go to handlePromotionLink, and openLinksExternally is false, so
                // links open inside the app.
                PromotionDetailsDataScreen(
                    title = campaignUrl,
                    requestHeaders = requestHeaders,
                    leaveCampaignAction = leaveCampaignAction,
                    onLeavePromotion = viewModel::leaveCurrentPromotion,
                    termsAndConditionsModel = termsAndConditionsModel,
                    onAcceptTermsAndConditions = viewModel::submitCurrentPromoCode,
                    webClient = WebclientWithFinishCallback(viewModel::handlePromotionLink, false),
                )
                if (termsAndConditionsAccepted) {
                    onTermsAndConditionsAccepted(nextStepLink)
                    viewModel.clearTermsState()
                }
                if (promotionLeft) {
                    onPromotionLeft()
                    viewModel.clearDialogs()
                }
                // Error text and optional action label are string resource ids; the snackbar
                // action does nothing.
                errorMessage?.run {
                    ErrorSnackBar(
                        stringResource(this),
                        actionLabel?.let { stringResource(it) },
                        scaffoldState,
                        {}
                    )
                }
            }
        }
    }
}
