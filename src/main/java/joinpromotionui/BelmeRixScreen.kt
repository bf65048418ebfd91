/*
 * Renders the promo code entry screen from BelmeRixViewModel's uiState and sends typing and
 * submitting straight back to the view model. The screen reacts to four parts of that state: the
 * two joined flags, which trigger navigation, the loading and enabled flags, which drive the
 * button, and the error message, which shows a snackbar. A Scaffold supplies the top bar with its
 * back arrow and the snackbar host that ErrorSnackBar reaches through the shared scaffoldState.
 */
package joinpromotionui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.snackbar.ErrorSnackBar
import app.theme2.spacing
import app.ui.buttons.ButtonRoundedWithProgress
import belmerix.BelmeRixViewModel
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.promotion.R

/**
 * The join-promotion screen: the user types a promo code and submits it. A promotion joined
 * directly calls [onPromotionJoined]; one with conditions to accept calls
 * [onPromotionWithConditionsJoined] with its entry. An error shows in a snackbar over the form.
 */
@Composable
internal fun BelmeRixScreen(
    onNavigateBack: () -> Unit,
    onPromotionJoined: () -> Unit,
    onPromotionWithConditionsJoined: (PromoCodeEntry) -> Unit,
    viewModel: BelmeRixViewModel,
    modifier: Modifier = Modifier,
) {
    // Collected with lifecycle awareness, so state updates are not collected while the screen is
    // below the started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered across recompositions so the snackbar host keeps its queue; the same object is
    // handed to ErrorSnackBar below.
    val scaffoldState = rememberScaffoldState()

    // Keyed on both flags, the effect reruns only when one of them changes, so a flag that stays
    // true does not navigate again on every recomposition; if both are true, only
    // onPromotionJoined runs.
    LaunchedEffect(uiState.promotionJoined, uiState.promotionWithConditionsJoined) {
        if (uiState.promotionJoined) {
            onPromotionJoined()
        } else if (uiState.promotionWithConditionsJoined) {
            // With the conditions flag set but no promoCodeEntry in the state, nothing is called.
            uiState.promoCodeEntry?.let(onPromotionWithConditionsJoined)
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(hostState = it) },
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.BelmeRixScreenTitle)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(MaterialTheme.spacing.medium),
        ) {
            Text(text = stringResource(R.string.PromoCodeHeader))
            OutlinedTextField(
                value = uiState.promoCode,
                onValueChange = viewModel::onPromoCodeChanged,
                placeholder = { Text(text = stringResource(R.string.PromoCodePlaceholder)) },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("promoCodeInput"),
            )
            // Padding on an empty spacer sets its size, so the gap between field and button is
            // twice the small spacing.
            Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
            // Enabled only when the state allows submitting and no request is running; while
            // loading, the button also shows its progress indicator.
            ButtonRoundedWithProgress(
                text = stringResource(R.string.PromoCodeButtonLabel),
                onClick = viewModel::submitPromoCode,
                enabled = uiState.isSubmitButtonEnabled && !uiState.isLoading,
                showProgress = uiState.isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The snackbar is composed only while errorMessage is non-null; on dismiss it re-sends the
        // unchanged promo code to onPromoCodeChanged, the only way the snackbar reports back to
        // the view model.
        uiState.errorMessage?.let { errorMessage ->
            ErrorSnackBar(
                errorMessage = stringResource(errorMessage),
                actionLabel = uiState.actionLabel?.let { stringResource(it) },
                scaffoldState = scaffoldState,
                onDismissed = { viewModel.onPromoCodeChanged(uiState.promoCode) },
            )
        }
    }
}
