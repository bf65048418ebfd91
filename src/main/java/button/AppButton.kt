package button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.ButtonRoundedWithProgress

/**
 * The app's rounded button with a progress indicator in place of its text while loading.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isButtonEnabled: Boolean = true,
) {
    ButtonRoundedWithProgress(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = isButtonEnabled,
        showProgress = isLoading,
    )
}
