package promotion.join

import app.ui.kit.SnackBarData
import app.ui.kit.SnackBarHost
import app.ui.kit.SnackBarHostState
import app.snackbar.ComposeSnackBar
import androidx.compose.runtime.Composable
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry

/**
 * Shared composable lambdas of the join promotion screen: snackbar content, snackbar host and screen preview.
 */
object BelmeRixSingletons {

    /**
     * Held in a val so every call of getPromotionPreviewContent returns the same lambda instance
     * instead of building a new one.
     */
    private val promotionPreviewContent: @Composable SnackBarData.() -> Unit =
        { with(PromotionPreviewContent) { render() } }

    private val snackBarHostPreviewContent: @Composable SnackBarHostState.() -> Unit =
        { with(SnackBarHostPreviewContent) { render() } }

    val belmeRixPreviewContent: @Composable () -> Unit =
        { BelmeRixPreviewContent() }

    fun getPromotionPreviewContent(): @Composable (SnackBarData.() -> Unit) {
        return promotionPreviewContent
    }

    fun getSnackBarHostPreviewContent(): @Composable (SnackBarHostState.() -> Unit) {
        return snackBarHostPreviewContent
    }

    private object PromotionPreviewContent {
        @Composable
        fun SnackBarData.render() {
            ComposeSnackBar.showSnackBar(this)
        }
    }

    private object SnackBarHostPreviewContent {
        @Composable
        fun SnackBarHostState.render() {
            // Each snackbar shown by this host is drawn through the shared promotion content, so
            // hosted and standalone snackbars look the same.
            SnackBarHost(
                hostState = this,
                snackbar = getPromotionPreviewContent(),
            )
        }
    }

    /**
     * The callbacks do nothing, so the screen renders without navigation or a submit handler.
     */
    private object BelmeRixPreviewContent {

        private fun onSubmitNoOp() = Unit

        private fun onBackNoOp() = Unit

        private fun onPromoCodeNoOp(entry: PromoCodeEntry) = Unit

        @Composable
        operator fun invoke() {
            BelmeRixScreen(
                ::onSubmitNoOp,
                ::onBackNoOp,
                ::onPromoCodeNoOp,
            )
        }
    }
}
