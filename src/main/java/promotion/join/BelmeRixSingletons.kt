/*
 * Keeps three composable bodies as lambda fields, each wrapping a private object, so the getters
 * and the public field return the same instances on every call. The host lambda renders a
 * SnackbarHost whose snackbar slot is the promotion lambda, so each shown SnackbarData goes
 * through showSnackBar.
 */
package promotion.join

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import app.snackbar.showSnackBar
import androidx.compose.runtime.Composable
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry

/**
 * Shared composable lambdas of the join promotion screen: snackbar content, snackbar host and screen preview.
 */
object BelmeRixSingletons {

    private val promotionPreviewContent: @Composable SnackbarData.() -> Unit =
        { with(PromotionPreviewContent) { render() } }

    private val snackBarHostPreviewContent: @Composable SnackbarHostState.() -> Unit =
        { with(SnackBarHostPreviewContent) { render() } }

    val belmeRixPreviewContent: @Composable () -> Unit =
        { BelmeRixPreviewContent() }

    /**
     * Returns the stored field instead of building a new lambda, so callers always get the same
     * reference.
     */
    fun getPromotionPreviewContent(): @Composable (SnackbarData.() -> Unit) {
        return promotionPreviewContent
    }

    fun getSnackBarHostPreviewContent(): @Composable (SnackbarHostState.() -> Unit) {
        return snackBarHostPreviewContent
    }

    private object PromotionPreviewContent {
        @Composable
        fun SnackbarData.render() {
            showSnackBar(this)
        }
    }

    private object SnackBarHostPreviewContent {
        @Composable
        fun SnackbarHostState.render() {
            SnackbarHost(
                hostState = this,
                snackbar = getPromotionPreviewContent(),
            )
        }
    }

    private object BelmeRixPreviewContent {

        /**
         * These no-op handlers are passed positionally by function reference below, so their order
         * must match BelmeRixScreen's parameters. Calling them has no side effects.
         */
        private fun onSubmitNoOp() = Unit

        private fun onBackNoOp() = Unit

        private fun onPromoCodeNoOp(entry: PromoCodeEntry) = Unit

        /**
         * The invoke operator lets belmeRixPreviewContent call this object like a function with
         * BelmeRixPreviewContent().
         */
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
